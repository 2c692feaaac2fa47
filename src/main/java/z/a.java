/*
 * The static method a forwards its bytes and key unchanged to the shared decoder.
 */
package z;

// Decodes a string as StringDecoder.StringDecoder does.
public class a {

    public static String a(byte[] data, String key) {
        return StringDecoder.StringDecoder.decode(data, key);
    }
}
