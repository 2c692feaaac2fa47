package io.buffer;

import java.io.IOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

/** A source of bytes; it is an okio {@link Source}, so okio can read and buffer it. */
public interface r_2 extends Source {

    long T0(p_2 sink, long byteCount) throws IOException;

    i c0();

    @Override
    default long read(Buffer sink, long byteCount) throws IOException {
        return T0(new p_2(sink), byteCount);
    }

    @Override
    default Timeout timeout() {
        return c0();
    }
}
