/*
 * Checks Streams.buffer over a sink that writes to a ByteArrayOutputStream: writes stay in the
 * buffer until emit or flush pushes them through.
 */
package io.buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BufferedSinkTest {

    @Test
    public void writesThroughToItsSinkOnEmitAndFlush() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedSink sink = Streams.buffer(Streams.sink(out));

        sink.writeUtf8("hi").writeByte('!').writeInt(258).writeDecimalLong(42);
        assertEquals(0, out.size());
        sink.emit();
        // 258 is written as a four-byte big-endian int, 0 0 1 2, and 42 is written as its decimal
        // digits '4' '2'.
        assertArrayEquals(new byte[]{'h', 'i', '!', 0, 0, 1, 2, '4', '2'}, out.toByteArray());

        sink.writeByteString(ByteString.of((byte) 7)).writeShortLe(1);
        sink.flush();
        // The 9 earlier bytes, 1 byte from the byte string and 2 from the little-endian short add
        // up to 12. The flush leaves the buffer empty.
        assertEquals(12, out.size());
        assertEquals(0, sink.buffer().size);
    }
}
