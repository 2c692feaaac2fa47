package io.buffer;

import java.io.IOException;

import okio.BufferedSource;

/** A buffered source: hands on to okio's {@link BufferedSource}. */
public final class c0_2 implements r_2 {
    public final BufferedSource source;

    public c0_2(BufferedSource source) {
        this.source = source;
    }

    @Override
    public long T0(p_2 sink, long byteCount) throws IOException {
        return source.read(sink.buffer, byteCount);
    }

    @Override
    public i c0() {
        return new i(source.timeout());
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
