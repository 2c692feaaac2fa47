/*
 * Holds no state; its result is exactly what StringDecoder.StringDecoder.decode returns.
 */
package crypto;

// Decodes a string as StringDecoder.StringDecoder does.
public class SecretUtil {

    public static String decrypt(byte[] data, String key) {
        return StringDecoder.StringDecoder.decode(data, key);
    }
}
