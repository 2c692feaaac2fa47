/*
 * Forwards read and close to the source given at construction; subclasses can override either
 * call.
 */
package io.buffer;

import java.io.IOException;

/**
 * A source that hands each call on to another.
 */
public class WrappedSource implements Source {
    private final Source delegate;

    public WrappedSource(Source delegate) {
        // A null delegate fails here, at construction, rather than at the first read.
        if (delegate == null) throw new NullPointerException();
        this.delegate = delegate;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        return delegate.read(sink, byteCount);
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
