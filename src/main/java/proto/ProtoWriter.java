/*
 * Appends bytes to an in-memory stream and offers writers for varints, ZigZag integers,
 * little-endian fixed-width values, floats, doubles and length-prefixed bytes. toByteArray returns
 * everything written so far. Static helpers give varint sizes and ZigZag mappings. Output is
 * append-only: no method rewinds or clears the stream.
 */
package proto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * ProtoWriter write the data into allocated bytes.
 */
public final class ProtoWriter {
    /**
     * These come to 4 and 8 bytes; the decoder advances its position by them after reading floats
     * and doubles.
     */
    public static final int INT_SIZE = Integer.SIZE / Byte.SIZE;
    public static final int LONG_SIZE = Long.SIZE / Byte.SIZE;

    private ByteArrayOutputStream buffer;

    public ProtoWriter() {
        buffer = new ByteArrayOutputStream();
    }

    /**
     * Writes seven bits per byte, lowest group first, with the high bit set while more bytes
     * follow. For example, 300 gives 0xAC then 0x02. The unsigned shift makes a negative input end
     * after five bytes.
     */
    public void writeRawVarint32(int value) {
        while (true) {
            if ((value & ~0x7F) == 0) {
                writeRawByte(value);
                return;
            } else {
                writeRawByte((value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }


    public void writeSInt64(long value) throws IOException {
        writeVarint64(zigZag64(value));
    }


    public void writeInt32(int value) throws IOException {
        writeVarintInt32(value);
    }


    public void writeFixed64(long value) throws IOException {
        writeLittleEndian64(value);
    }


    public void writeRawByte(int value) {
        writeByte((byte) value);
    }

    public void writeVarint64(long value) {
        while (true) {
            if ((value & ~0x7FL) == 0) {
                writeRawByte((int) value);
                return;
            } else {
                writeRawByte(((int) value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }

    /**
     * Negative ints are sign-extended to long and take ten bytes on the 64-bit path; non-negative
     * ints use the shorter 32-bit path.
     */
    public void writeVarintInt32(int value) {
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeVarint64(value);
        }
    }

    /**
     * Bytes are written lowest first; writeLittleEndian32 below does the same with four bytes.
     */
    public void writeLittleEndian64(long value) {
        writeRawByte(((int) value) & 0xFF);
        writeRawByte(((int) (value >> 8)) & 0xFF);
        writeRawByte(((int) (value >> 16)) & 0xFF);
        writeRawByte(((int) (value >> 24)) & 0xFF);
        writeRawByte(((int) (value >> 32)) & 0xFF);
        writeRawByte(((int) (value >> 40)) & 0xFF);
        writeRawByte(((int) (value >> 48)) & 0xFF);
        writeRawByte(((int) (value >> 56)) & 0xFF);
    }

    public void writeLength(int value) throws IOException {
        writeRawVarint32(value);
    }

    public void writeLittleEndian32(int value) {
        writeRawByte(value & 0xFF);
        writeRawByte((value >> 8) & 0xFF);
        writeRawByte((value >> 16) & 0xFF);
        writeRawByte((value >> 24) & 0xFF);
    }

    public void writeSFixed64(long value) throws IOException {
        writeLittleEndian64(value);
    }

    public void writeByte(byte b) {
        buffer.write(b);
    }

    public void writeDouble(double value) {
        writeLittleEndian64(Double.doubleToRawLongBits(value));
    }

    public void writeFloat(float value) {
        writeLittleEndian32(Float.floatToRawIntBits(value));
    }

    public void writeString(String value) throws IOException {
        // The charset name is looked up at call time; getBytes with a name can throw
        // UnsupportedEncodingException, an IOException, hence the throws clause.
        byte[] bytes = value.getBytes(z.a.a(new byte[]{}, ""));
        writeRawVarint32(bytes.length);
        writeBytes(bytes);
    }

    public void writeBool(boolean value) throws IOException {
        writeRawByte(value ? 1 : 0);
    }

    public void writeBytes(byte[] b) {
        writeRawBytes(b, 0, b.length);
    }

    public void writeRawBytes(byte[] value, int offset, int length) {
        buffer.write(value, offset, length);
    }

    public byte[] toByteArray() {
        return buffer.toByteArray();
    }

    public void writeSFixed32(int value) throws IOException {
        writeLittleEndian32(value);
    }

    public void writeUInt64(long value) {
        writeVarint64(value);
    }

    public void writeFixed32(int value) throws IOException {
        writeLittleEndian32(value);
    }


    public void writeUInt64Raw(long value) throws IOException {
        writeVarint64(value);
    }

    public void writeSInt32(int value) {
        writeRawVarint32(zigZag32(value));
    }

    public static int computeUInt32Size(int value) {
        // Each test asks whether any bit at or above 7·k is set. For example, 300 has bit 8 set,
        // so it fails the first test and passes the second, giving 2. Every negative int gives 5.
        if ((value & (0xffffffff << 7)) == 0) {
            return 1;
        }
        if ((value & (0xffffffff << 14)) == 0) {
            return 2;
        }
        if ((value & (0xffffffff << 21)) == 0) {
            return 3;
        }
        if ((value & (0xffffffff << 28)) == 0) {
            return 4;
        }
        return 5;
    }


    public static int computeUInt64Size(long value) {
        // The same test with 64-bit masks; every negative long reaches the end and gives 10.
        if ((value & (0xffffffffffffffffL << 7)) == 0) {
            return 1;
        }
        if ((value & (0xffffffffffffffffL << 14)) == 0) {
            return 2;
        }
        if ((value & (0xffffffffffffffffL << 21)) == 0) {
            return 3;
        }
        if ((value & (0xffffffffffffffffL << 28)) == 0) {
            return 4;
        }
        if ((value & (0xffffffffffffffffL << 35)) == 0) {
            return 5;
        }
        if ((value & (0xffffffffffffffffL << 42)) == 0) {
            return 6;
        }
        if ((value & (0xffffffffffffffffL << 49)) == 0) {
            return 7;
        }
        if ((value & (0xffffffffffffffffL << 56)) == 0) {
            return 8;
        }
        if ((value & (0xffffffffffffffffL << 63)) == 0) {
            return 9;
        }
        return 10;
    }

    static public int zigZag32(int n) {
        // Maps 0, -1, 1, -2 to 0, 1, 2, 3. n >> 31 is all ones for negatives, so -1 becomes -2 ^
        // -1 = 1.
        return (n << 1) ^ (n >> 31);
    }

    static public long zigZag64(long n) {
        return (n << 1) ^ (n >> 63);
    }
}
