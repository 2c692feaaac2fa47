/*
 * A static helper that reads an int through ByteBuffer; arrays shorter than four bytes throw
 * BufferUnderflowException.
 */
package proto;

import java.nio.ByteBuffer;

public final class ByteUtils {

    /**
     * The big-endian int of the first four bytes.
     */
    public static int toInt(byte[] bytes) {
        return ByteBuffer.wrap(bytes).getInt();
    }
}
