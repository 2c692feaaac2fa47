package util;

// Another name the code calls the hidden-string decoder by; see StringDecoder.StringDecoder.
public class Base64Decoder {

    public static String decode(byte[] data, String key) {
        return StringDecoder.StringDecoder.decode(data, key);
    }
}
