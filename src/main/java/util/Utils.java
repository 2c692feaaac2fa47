package util;

import java.io.Closeable;
import java.nio.charset.Charset;

/**
 * Helpers of the public-suffix lookup; okhttp's internal Util does the work.
 */
public class Utils {
    public static final Charset CHARSET = okhttp3.internal.Util.UTF_8;

    public static void closeQuietly(Closeable closeable) {
        okhttp3.internal.Util.closeQuietly(closeable);
    }
}
