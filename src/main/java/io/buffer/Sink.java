/*
 * Declares where buffered bytes go: a Flushable, Closeable target that takes bytes out of a Buffer
 * and exposes its Timeout; Streams.sink builds one over an OutputStream.
 */
package io.buffer;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Timeout;

/**
 * Receives bytes from a buffer.
 */
public interface Sink extends Closeable, Flushable {

    /** Removes byteCount bytes from source and writes them here. */
    void writeBuffer(Buffer source, long byteCount) throws IOException;

    @Override
    void flush() throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
