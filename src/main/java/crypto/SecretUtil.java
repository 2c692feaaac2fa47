package crypto;

// Another name the code calls the hidden-string decoder by; see StringDecoder.StringDecoder.
public class SecretUtil {

    public static String decrypt(byte[] data, String key) {
        return StringDecoder.StringDecoder.decode(data, key);
    }
}
