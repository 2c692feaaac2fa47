/*
 * Declares the buffered writing surface: typed writes of bytes, text and numbers, each returning a
 * BufferedSink so calls can be chained, plus two ways to pull from a Source. As a Sink and a
 * WritableByteChannel, an implementation must also supply writeBuffer, flush, timeout, close,
 * write(ByteBuffer) and isOpen. Streams.buffer(Sink) returns a RealBufferedSink as this type.
 */
package io.buffer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;

/**
 * A sink that keeps a buffer, so that small writes are cheap.
 */
public interface BufferedSink extends Sink, WritableByteChannel {

    Buffer buffer();

    OutputStream outputStream();

    BufferedSink write(byte[] source) throws IOException;

    BufferedSink write(byte[] source, int offset, int byteCount) throws IOException;

    BufferedSink writeUtf8(String string) throws IOException;

    BufferedSink writeUtf8(String string, int beginIndex, int endIndex) throws IOException;

    BufferedSink writeUtf8CodePoint(int codePoint) throws IOException;

    BufferedSink writeText(String string, Charset charset) throws IOException;

    BufferedSink writeString(String string, int beginIndex, int endIndex, Charset charset) throws IOException;

    BufferedSink writeByteString(ByteString byteString) throws IOException;

    BufferedSink writeByte(int b) throws IOException;

    BufferedSink writeShort(int s) throws IOException;

    BufferedSink writeShortLe(int s) throws IOException;

    BufferedSink writeInt(int i) throws IOException;

    BufferedSink writeIntLe(int i) throws IOException;

    BufferedSink writeLong(long v) throws IOException;

    BufferedSink writeLongLe(long v) throws IOException;

    BufferedSink writeDecimalLong(long v) throws IOException;

    BufferedSink writeHexadecimalLong(long v) throws IOException;

    BufferedSink writeFrom(Source source, long byteCount) throws IOException;

    /**
     * Takes no byte count, unlike writeFrom, and returns a long.
     */
    long transferFrom(Source source) throws IOException;

    /** Writes the complete segments of the buffer to the sink. */
    BufferedSink emitCompleteSegments() throws IOException;

    /** Writes all buffered bytes to the sink. */
    BufferedSink emit() throws IOException;
}
