package io.buffer;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

/** A sink of bytes around an okio {@link Sink}; it is one itself, and its writes go through {@link #v1}. */
public class t_2 implements Sink {
    private final Sink sink;

    public t_2(Sink sink) {
        this.sink = sink;
    }

    public void v1(p_2 source, long byteCount) throws IOException {
        sink.write(source.buffer, byteCount);
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        v1(new p_2(source), byteCount);
    }

    @Override
    public void flush() throws IOException {
        sink.flush();
    }

    @Override
    public Timeout timeout() {
        return sink.timeout();
    }

    @Override
    public void close() throws IOException {
        sink.close();
    }
}
