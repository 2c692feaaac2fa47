/*
 * Wraps one okio.Buffer and forwards every write to it, then calls sync so the public size field
 * matches the okio buffer. Streams and BufferedInput reach the okio buffer through the
 * package-private field and call sync after changing it directly, which keeps size right.
 */
package io.buffer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import okio.ByteString;

/**
 * The buffer of this package's sinks and sources; okio's Buffer does the work.
 */
public final class Buffer {
    final okio.Buffer buffer;

    /** The bytes held, kept in step with the okio buffer. */
    public long size;

    public Buffer() {
        this(new okio.Buffer());
    }

    /**
     * Package-private, so this package can wrap an okio buffer it already has; the sync here picks
     * up that buffer's current size.
     */
    Buffer(okio.Buffer buffer) {
        this.buffer = buffer;
        sync();
    }

    void sync() {
        size = buffer.size();
    }

    /**
     * Reads the okio buffer directly, so the result is right even if the size field lags behind.
     */
    public long size() {
        return buffer.size();
    }

    /** The bytes in full segments, which a buffered sink writes on without waiting. */
    public long completeSegmentByteCount() {
        return buffer.completeSegmentByteCount();
    }

    public void write(byte[] source) {
        buffer.write(source);
        sync();
    }

    public void write(byte[] source, int offset, int byteCount) {
        buffer.write(source, offset, byteCount);
        sync();
    }

    /**
     * Returns the number of bytes taken from the ByteBuffer.
     */
    public int write(ByteBuffer source) throws IOException {
        int result = buffer.write(source);
        sync();
        return result;
    }

    public void writeUtf8(String string) {
        buffer.writeUtf8(string);
        sync();
    }

    /**
     * beginIndex is inclusive and endIndex exclusive, as with String.substring.
     */
    public void writeUtf8(String string, int beginIndex, int endIndex) {
        buffer.writeUtf8(string, beginIndex, endIndex);
        sync();
    }

    public void writeUtf8CodePoint(int codePoint) {
        buffer.writeUtf8CodePoint(codePoint);
        sync();
    }

    public void writeText(String string, Charset charset) {
        buffer.writeString(string, charset);
        sync();
    }

    public void writeString(String string, int beginIndex, int endIndex, Charset charset) {
        buffer.writeString(string, beginIndex, endIndex, charset);
        sync();
    }

    public void writeByteString(ByteString byteString) {
        buffer.write(byteString);
        sync();
    }

    public void writeByte(int b) {
        buffer.writeByte(b);
        sync();
    }

    /**
     * writeShort(0x0102) writes the bytes 01 then 02, while writeShortLe writes 02 then 01; the
     * int and long forms follow the same order.
     */
    public void writeShort(int s) {
        buffer.writeShort(s);
        sync();
    }

    public void writeShortLe(int s) {
        buffer.writeShortLe(s);
        sync();
    }

    public void writeInt(int i) {
        buffer.writeInt(i);
        sync();
    }

    public void writeIntLe(int i) {
        buffer.writeIntLe(i);
        sync();
    }

    public void writeLong(long v) {
        buffer.writeLong(v);
        sync();
    }

    public void writeLongLe(long v) {
        buffer.writeLongLe(v);
        sync();
    }

    public void writeDecimalLong(long v) {
        buffer.writeDecimalLong(v);
        sync();
    }

    /**
     * Writes v as unsigned base-16 text: 255 gives "ff", and -1 gives sixteen f characters.
     */
    public void writeHexadecimalLong(long v) {
        buffer.writeHexadecimalUnsignedLong(v);
        sync();
    }

    /** Moves byteCount bytes from source to the end of this buffer. */
    public void writeBuffer(Buffer source, long byteCount) {
        // The bytes leave source, so both buffers are synced.
        buffer.write(source.buffer, byteCount);
        source.sync();
        sync();
    }
}
