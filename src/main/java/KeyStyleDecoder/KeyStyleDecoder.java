package KeyStyleDecoder;

// Another name the code calls the hidden-string decoder by; see StringDecoder.StringDecoder.
public class KeyStyleDecoder {

    public static String decode(byte[] data, String key) {
        return StringDecoder.StringDecoder.decode(data, key);
    }
}
