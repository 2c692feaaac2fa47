package fe;

import io.buffer.r_2;

import java.io.Closeable;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;
import okio.Buffer;

/** HTTP helpers: hands on to okhttp's {@link Util}. */
public final class a {
    /** An empty response body. */
    public static final x.d c = new x.d(null, 0L, new io.buffer.c0_2(new Buffer()));

    public static void s(Closeable closeable) {
        Util.closeQuietly(closeable);
    }

    /** Reads the rest of the source within the time given; false if it did not end in time. */
    public static boolean v(r_2 source, int timeout, TimeUnit timeUnit) {
        return Util.discard(source, timeout, timeUnit);
    }
}
