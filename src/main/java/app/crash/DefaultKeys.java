package app.crash;

import codec.StringDecoder;

public class DefaultKeys {

    public static final String defaultKey = StringDecoder.decode(new byte[]{}, "");
}
