/*
 * Holds string constants for ad types and ad events as public static final fields. Each is decoded
 * once, in the class's static initializer, through StringDecoder.decode.
 */
package app.ads3;

import StringDecoder.StringDecoder;

/**
 * Constants for ad types and ad events
 */
public class AdType {
    public static final String BANNER;
    public static final String INTERSTITIAL;
    public static final String REWARDED;
    public static final String VIDEO;
    public static final String NATIVE;
    public static final String APP_OPEN;

    public static final String REQUEST;
    public static final String IMPRESSION;
    public static final String REVENUE;
    public static final String CLICK;
    public static final String CLOSE;

    static {
        // All eleven constants are assigned in this one static block, so each final field is set
        // exactly once, when the class is first initialized. REWARDED is assigned last, after
        // CLOSE, unlike its place in the declarations.
        BANNER = StringDecoder.decode(new byte[]{}, "");
        INTERSTITIAL = StringDecoder.decode(new byte[]{}, "");
        VIDEO = StringDecoder.decode(new byte[]{}, "");
        NATIVE = StringDecoder.decode(new byte[]{}, "");
        APP_OPEN = StringDecoder.decode(new byte[]{}, "");
        REQUEST = StringDecoder.decode(new byte[]{}, "");
        IMPRESSION = StringDecoder.decode(new byte[]{}, "");
        REVENUE = StringDecoder.decode(new byte[]{}, "");
        CLICK = StringDecoder.decode(new byte[]{}, "");
        CLOSE = StringDecoder.decode(new byte[]{}, "");
        REWARDED = StringDecoder.decode(new byte[]{}, "");
    }
}
