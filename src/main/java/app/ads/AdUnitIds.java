/*
 * Holds twelve ad unit ids as constants, one each for banner, interstitial, app-open and reward
 * slots under three prefixes. Each value is produced by StringDecoder.decode in the static
 * initializer, so all twelve are fixed once the class initializes.
 */
package app.ads;

import StringDecoder.StringDecoder;

public class AdUnitIds {

    // --- IDs ---
    public static final String maxBannerUnitId;
    /**
     * Being static final and assigned only in the initializer, these fields cannot be reassigned
     * at runtime; a different unit has to be switched through a controller's setter.
     */
    public static final String maxInterstitialUnitId;
    public static final String maxAppOpenUnitId;
    public static final String maxRewardUnitId;

    public static final String mediationInterstitialUnitId;
    public static final String mediationBannerUnitId;
    public static final String mediationRewardUnitId;
    public static final String mediationAppOpenUnitId;

    public static final String netOptBannerUnitId;
    public static final String netOptRewardUnitId;
    public static final String netOptAppOpenUnitId;
    public static final String netOptInterstitialUnitId;

    static {
        maxBannerUnitId = StringDecoder.decode(new byte[]{},"");
        maxInterstitialUnitId = StringDecoder.decode(new byte[]{},"");
        maxAppOpenUnitId = StringDecoder.decode(new byte[]{},"");
        maxRewardUnitId = StringDecoder.decode(new byte[]{},"");
        mediationInterstitialUnitId = StringDecoder.decode(new byte[]{},"");
        mediationBannerUnitId = StringDecoder.decode(new byte[]{},"");
        mediationRewardUnitId = StringDecoder.decode(new byte[]{},"");
        mediationAppOpenUnitId = StringDecoder.decode(new byte[]{},"");
        netOptBannerUnitId = StringDecoder.decode(new byte[]{},"");
        netOptRewardUnitId = StringDecoder.decode(new byte[]{},"");
        netOptAppOpenUnitId = StringDecoder.decode(new byte[]{},"");
        netOptInterstitialUnitId = StringDecoder.decode(new byte[]{},"");
    }
}
