package io.buffer;

import java.io.IOException;

import okio.Buffer;

/** A buffer of bytes: hands on to okio's {@link Buffer}. */
public final class p_2 {
    public final Buffer buffer;

    public p_2(Buffer buffer) {
        this.buffer = buffer;
    }

    public long i() {
        return buffer.size();
    }

    public p_2 V0(p_2 out, long offset, long byteCount) {
        buffer.copyTo(out.buffer, offset, byteCount);
        return this;
    }

    public void M(long byteCount) throws IOException {
        buffer.skip(byteCount);
    }
}
