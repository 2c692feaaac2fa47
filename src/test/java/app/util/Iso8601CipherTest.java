/*
 * Checks two things. Iso8601 formats and parses a UTC date with milliseconds and rejects a numeric
 * offset. CipherCodec cannot be constructed, because the platform does not know its algorithm.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Iso8601CipherTest {

    @Test
    public void iso8601FormatsAndParsesADate() throws Exception {
        Date date = new Date(1709634030123L);
        // The padding widths are hidden (empty), so fields come unpadded.
        assertEquals("2024-3-5T10:20:30.123Z", Iso8601.formatWithMillis(date, true));
        // Parsing accepts zero-padded fields even though formatting writes them unpadded, so
        // format then parse is not checked as a round trip here.
        assertEquals(date, Iso8601.parse("2024-03-05T10:20:30.123Z", new ParsePosition(0)));
        // The zone id prefix is hidden: a numeric offset is not a known zone.
        assertThrows(ParseException.class, () -> Iso8601.parse("2024-03-05T10:20:30+02:00", new ParsePosition(0)));
    }

    @Test
    public void cipherCodecNeedsItsHiddenAlgorithmName() {
        // The constructor itself throws, so any code that builds a CipherCodec has to handle
        // NoSuchAlgorithmException.
        assertThrows(NoSuchAlgorithmException.class, CipherCodec::new);
    }
}
