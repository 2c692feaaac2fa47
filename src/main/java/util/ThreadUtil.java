package util;

// Another name the code calls the hidden-string decoder by; see StringDecoder.StringDecoder.
public class ThreadUtil {

    public static String getStringId(byte[] data, String key) {
        return StringDecoder.StringDecoder.decode(data, key);
    }
}
