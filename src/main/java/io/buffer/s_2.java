package io.buffer;

import java.io.IOException;

import okio.BufferedSink;

/** A buffered sink: hands on to okio's {@link BufferedSink}. */
public final class s_2 {
    private final BufferedSink sink;

    public s_2(BufferedSink sink) {
        this.sink = sink;
    }

    public p_2 b0() {
        return new p_2(sink.buffer());
    }

    public s_2 y0() throws IOException {
        sink.emitCompleteSegments();
        return this;
    }

    public void close() throws IOException {
        sink.close();
    }
}
