package io.buffer;

import java.io.Closeable;
import java.io.IOException;

/**
 * Supplies bytes into a buffer.
 */
public interface Source extends Closeable {

    /** Reads up to byteCount bytes into sink; returns how many, or -1 at the end. */
    long read(Buffer sink, long byteCount) throws IOException;
}
