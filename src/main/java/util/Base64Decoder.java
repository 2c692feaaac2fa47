/*
 * Passes the bytes and key straight to the shared decoder and returns its result.
 */
package util;

// Decodes a string as StringDecoder.StringDecoder does.
public class Base64Decoder {

    public static String decode(byte[] data, String key) {
        return StringDecoder.StringDecoder.decode(data, key);
    }
}
