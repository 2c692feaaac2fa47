/*
 * Holds string constants for ad event actions. Each one is assigned once, in the static
 * initializer, from StringDecoder.decode before any field can be read.
 */
package app.promo;

import StringDecoder.StringDecoder;

/**
 * Constants for ad event actions.
 */
public class AdEvents {

    static {
        // All nine fields are blank finals, so each must be assigned exactly once in this block.
        // They are not compile-time constants, so the first read from another class runs this
        // initializer.
        EMPTY = StringDecoder.decode(new byte[]{}, "");
        APPLUCK = StringDecoder.decode(new byte[]{}, "");
        BOX = StringDecoder.decode(new byte[]{}, "");
        IMPRESSION = StringDecoder.decode(new byte[]{}, "");
        CLICK = StringDecoder.decode(new byte[]{}, "");
        REWARDED = StringDecoder.decode(new byte[]{}, "");
        REWARDED_CLICK = StringDecoder.decode(new byte[]{}, "");
        URL = StringDecoder.decode(new byte[]{}, "");
        STORE = StringDecoder.decode(new byte[]{}, "");
    }

    public static final String EMPTY;
    public static final String APPLUCK;
    public static final String BOX;
    public static final String IMPRESSION;
    public static final String CLICK;
    public static final String REWARDED;
    public static final String REWARDED_CLICK;
    public static final String URL;
    public static final String STORE;
}
