/*
 * Passes both arguments unchanged to StringDecoder's decode and returns whatever it returns.
 */
package KeyStyleDecoder;

// Decodes a string as StringDecoder.StringDecoder does.
public class KeyStyleDecoder {

    public static String decode(byte[] data, String key) {
        return StringDecoder.StringDecoder.decode(data, key);
    }
}
