package io.buffer;

/** A binary message for the realtime link; okio's ByteString holds the bytes. */
public final class BinaryMessage {
    private final okio.ByteString bytes;

    public BinaryMessage(byte[] data) {
        this.bytes = okio.ByteString.of(data);
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
