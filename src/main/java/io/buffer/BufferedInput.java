/*
 * Adapts this package's Source to okio, so okio's buffered source can read ints and byte arrays
 * from it. Each read wraps okio's sink in a fresh Buffer, whose sync then reports the new size.
 * There is no timeout, and closing closes the wrapped source.
 */
package io.buffer;

import java.io.Closeable;
import java.io.IOException;

/**
 * A source read through a buffer; okio's buffered source does the work.
 */
public final class BufferedInput implements Closeable {
    private final okio.BufferedSource in;

    BufferedInput(final Source source) {
        in = okio.Okio.buffer(new okio.Source() {
            @Override
            public long read(okio.Buffer sink, long byteCount) throws IOException {
                return source.read(new Buffer(sink), byteCount);
            }

            @Override
            public okio.Timeout timeout() {
                return okio.Timeout.NONE;
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        });
    }

    /** Reads a big-endian int. */
    public int readInt() throws IOException {
        return in.readInt();
    }

    /**
     * Fills the whole array, or throws EOFException if the source ends first.
     */
    public void readFully(byte[] sink) throws IOException {
        in.readFully(sink);
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
