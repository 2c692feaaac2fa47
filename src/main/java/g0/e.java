package g0;

import io.buffer.c0_2;
import io.buffer.r_2;
import io.buffer.s_2;
import io.buffer.t_2;

import okio.Okio;

/** Buffers sinks and sources: hands on to {@link Okio}. */
public final class e {

    public static s_2 e(t_2 sink) {
        return new s_2(Okio.buffer(sink));
    }

    public static c0_2 l(r_2 source) {
        return new c0_2(Okio.buffer(source));
    }
}
