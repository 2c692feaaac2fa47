package io.buffer;

/**
 * An immutable run of bytes; okio's ByteString does the work.
 */
public final class ByteString {
    final okio.ByteString bytes;

    private ByteString(okio.ByteString bytes) {
        this.bytes = bytes;
    }

    public static ByteString of(byte... data) {
        return new ByteString(okio.ByteString.of(data));
    }
}
