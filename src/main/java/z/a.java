package z;

// Another name the code calls the hidden-string decoder by; see StringDecoder.StringDecoder.
public class a {

    public static String a(byte[] data, String key) {
        return StringDecoder.StringDecoder.decode(data, key);
    }
}
