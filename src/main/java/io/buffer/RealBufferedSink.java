/*
 * Buffers writes in memory and passes them to a wrapped Sink. Each write appends to the shared
 * Buffer and then calls emitCompleteSegments, which forwards only the bytes in full segments.
 * Small writes are therefore batched, and a partial tail stays behind until emit, flush or close.
 * The OutputStream view writes into the same buffer. Once close has run, the closed flag stays
 * set, and the write methods check it and throw IllegalStateException; the OutputStream view
 * throws IOException instead.
 */
package io.buffer;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import okio.ByteString;
import okio.Timeout;

import StringDecoder.StringDecoder;

final class RealBufferedSink implements BufferedSink {
  /**
   * Staging area for all writes. Bytes that callers append here directly through buffer() reach
   * the sink only on the next emit, emitCompleteSegments, flush or close.
   */
  public final Buffer buffer = new Buffer();
  public final Sink sink;
  /**
   * Set only by close, and read both by the write methods and by the OutputStream view.
   */
  boolean closed;

  RealBufferedSink(Sink sink) {
    // Rejects a null sink at construction, so later calls can use it without checking.
    if (sink == null) throw new NullPointerException(StringDecoder.decode(new byte[]{}, ""));
    this.sink = sink;
  }

  @Override
  public Buffer buffer() {
    return buffer;
  }

  @Override
  public OutputStream outputStream() {
    // Anonymous stream bound to this sink. Its writes report a closed sink with IOException, as
    // OutputStream callers expect, rather than with IllegalStateException.
    return new OutputStream() {
      @Override
      public void write(int b) throws IOException {
        if (closed) throw new IOException(StringDecoder.decode(new byte[]{}, ""));
        buffer.writeByte((byte) b);
        emitCompleteSegments();
      }

      @Override
      public void write(byte[] data, int offset, int byteCount) throws IOException {
        if (closed) throw new IOException(StringDecoder.decode(new byte[]{}, ""));
        buffer.write(data, offset, byteCount);
        emitCompleteSegments();
      }

      @Override
      public void flush() throws IOException {
        // Flushing a closed stream does nothing instead of failing, unlike flush on the sink
        // itself.
        if (!closed) {
          RealBufferedSink.this.flush();
        }
      }

      @Override
      public void close() throws IOException {
        // Closing the stream closes this sink and, through it, the wrapped sink.
        RealBufferedSink.this.close();
      }

      @Override
      public String toString() {
        return RealBufferedSink.this + StringDecoder.decode(new byte[]{}, "");
      }
    };
  }

  @Override
  public BufferedSink write(byte[] source) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    buffer.write(source);
    return emitCompleteSegments();
  }

  @Override
  public BufferedSink write(byte[] source, int offset, int byteCount) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    buffer.write(source, offset, byteCount);
    return emitCompleteSegments();
  }

  @Override
  public int write(ByteBuffer source) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    // Returns the number of bytes the buffer took from the ByteBuffer, read before emitting, so a
    // later emit does not change the count.
    int result = buffer.write(source);
    emitCompleteSegments();
    return result;
  }

  @Override
  public BufferedSink writeUtf8(String string) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    buffer.writeUtf8(string);
    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeUtf8(String string, int beginIndex, int endIndex) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    buffer.writeUtf8(string, beginIndex, endIndex);
    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeUtf8CodePoint(int codePoint) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    buffer.writeUtf8CodePoint(codePoint);
    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeText(String string, Charset charset) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    buffer.writeText(string, charset);
    return emitCompleteSegments();
  }
  @Override
  public BufferedSink writeString(String string, int beginIndex, int endIndex, Charset charset) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    buffer.writeString(string, beginIndex, endIndex, charset);
    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeByteString(ByteString byteString) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    buffer.writeByteString(byteString);
    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeByte(int b) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    buffer.writeByte(b);
    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeShort(int s) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    buffer.writeShort(s);
    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeShortLe(int s) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    buffer.writeShortLe(s);
    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeInt(int i) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    buffer.writeInt(i);
    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeIntLe(int i) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    buffer.writeIntLe(i);
    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeLong(long v) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    buffer.writeLong(v);
    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeLongLe(long v) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    buffer.writeLongLe(v);
    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeDecimalLong(long v) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    buffer.writeDecimalLong(v);
    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeHexadecimalLong(long v) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    buffer.writeHexadecimalLong(v);
    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeFrom(Source source, long byteCount) throws IOException {
    // Keeps reading until exactly byteCount bytes have arrived, emitting complete segments after
    // each read. For example, if a request for 10000 bytes first returns 8192, the next pass asks
    // for 1808. If the source ends early, EOFException is thrown, and the bytes already read stay
    // in the buffer.
    while (byteCount > 0) {
      long read = source.read(buffer, byteCount);
      if (read == -1) throw new EOFException();
      byteCount -= read;
      emitCompleteSegments();
    }
    return this;
  }

  @Override
  public long transferFrom(Source source) throws IOException {
    if (source == null) throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, ""));
    long totalBytesRead = 0;
    // Reads up to 8192 bytes per call until the source reports -1, so the total counts every byte
    // the source had. Emitting between reads stops the buffer from growing to the whole source.
    for (long readCount; (readCount = source.read(buffer, 8192L)) != -1; ) {
      totalBytesRead += readCount;
      emitCompleteSegments();
    }
    return totalBytesRead;
  }

  @Override
  public void writeBuffer(Buffer source, long byteCount) throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    buffer.writeBuffer(source, byteCount);
    emitCompleteSegments();
  }

  @Override
  public BufferedSink emitCompleteSegments() throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    // Only bytes in full segments are sent. For example, with 10000 bytes buffered and segments of
    // 8192, 8192 bytes go out and 1808 remain.
    long byteCount = buffer.completeSegmentByteCount();
    if (byteCount > 0) sink.writeBuffer(buffer, byteCount);
    return this;
  }

  @Override
  public BufferedSink emit() throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    // Unlike emitCompleteSegments, this sends the whole buffer including a partial segment, but it
    // does not flush the wrapped sink.
    long byteCount = buffer.size();
    if (byteCount > 0) sink.writeBuffer(buffer, byteCount);
    return this;
  }

  @Override
  public void flush() throws IOException {
    if (closed) throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
    // Pushes any remaining bytes before flushing the wrapped sink, so nothing buffered is left
    // behind.
    if (buffer.size > 0) {
      sink.writeBuffer(buffer, buffer.size);
    }
    sink.flush();
  }

  @Override
  public boolean isOpen() {
    return !closed;
  }

  @Override
  public void close() throws IOException {
    // Repeated calls to close return at once without touching the wrapped sink again.
    if (closed) return;

    // Emit buffered data to the underlying sink. If this fails, we still need
    // to close the sink; otherwise we risk leaking resources.
    Throwable thrown = null;
    try {
      if (buffer.size > 0) {
        sink.writeBuffer(buffer, buffer.size);
      }
    } catch (Throwable e) {
      thrown = e;
    }

    try {
      sink.close();
    } catch (Throwable e) {
      // Keeps the first failure: a write error takes precedence over an error from closing.
      if (thrown == null) thrown = e;
    }
    // Set even when writing or closing failed, so a sink whose close threw still rejects further
    // writes.
    closed = true;

    if (thrown != null) Util.sneakyRethrow(thrown);
  }

  @Override
  public Timeout timeout() {
    // Timeouts belong to the wrapped sink; this class adds none of its own.
    return sink.timeout();
  }

  @Override
  public String toString() {
    return StringDecoder.decode(new byte[]{}, "") + sink + StringDecoder.decode(new byte[]{}, "");
  }
}
