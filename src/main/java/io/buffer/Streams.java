/*
 * Builds this package's Source and Sink over java.io streams with okio, and wraps them for
 * buffered use. The source reads into the target Buffer's okio buffer and the sink writes out of
 * it; each then calls sync, so that Buffer's size field stays right.
 */
package io.buffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okio.Timeout;

/**
 * Makes this package's sources and sinks from streams, and buffers them; okio does the work.
 */
public class Streams {

    public static Source source(InputStream in) {
        final okio.Source source = okio.Okio.source(in);
        return new Source() {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = source.read(sink.buffer, byteCount);
                sink.sync();
                return read;
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        };
    }

    public static Sink sink(final OutputStream out) {
        // A new Timeout has no deadline, so throwIfReached below throws only if the thread is
        // interrupted or a deadline is later set through timeout().
        final Timeout timeout = new Timeout();
        return new Sink() {
            @Override
            public void writeBuffer(Buffer source, long byteCount) throws IOException {
                timeout.throwIfReached();
                // writeTo removes byteCount bytes from the source buffer as it writes them to the
                // stream.
                source.buffer.writeTo(out, byteCount);
                source.sync();
            }

            @Override
            public void flush() throws IOException {
                out.flush();
            }

            @Override
            public Timeout timeout() {
                return timeout;
            }

            @Override
            public void close() throws IOException {
                out.close();
            }
        };
    }

    public static BufferedInput buffer(Source source) {
        return new BufferedInput(source);
    }

    public static BufferedSink buffer(Sink sink) {
        return new RealBufferedSink(sink);
    }
}
