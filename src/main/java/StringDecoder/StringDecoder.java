/*
 * Both methods ignore their arguments, and the one-letter alias only forwards to decode, so the
 * two always agree.
 */
package StringDecoder;

// The app's hidden strings stay hidden: this decodes nothing and hands back the empty string.
public class StringDecoder {

    public static String decode(byte[] data, String key) {
        return "";
    }

    public static String a(byte[] data, String key) {
        return decode(data, key);
    }
}
