/*
 * Holds no state; decode returns exactly what StringDecoder.StringDecoder.decode gives for the
 * same bytes and key.
 */
package app.attribution.strings;

// Decodes a string as StringDecoder.StringDecoder does.
public class StringTable {

    public static String decode(byte[] data, String key) {
        return StringDecoder.StringDecoder.decode(data, key);
    }
}
