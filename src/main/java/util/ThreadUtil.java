/*
 * getStringId forwards its bytes and key to the shared decoder and returns that result.
 */
package util;

// Decodes a string as StringDecoder.StringDecoder does.
public class ThreadUtil {

    public static String getStringId(byte[] data, String key) {
        return StringDecoder.StringDecoder.decode(data, key);
    }
}
