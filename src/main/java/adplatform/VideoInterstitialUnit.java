package adplatform;

import android.content.Context;

import adcore.InterstitialBase;

/**
 * AdUnitManager's video interstitial unit, a Bigo Ads SDK interstitial.
 */
public class VideoInterstitialUnit extends InterstitialBase {
    public VideoInterstitialUnit(Context context, String adId) {
        super(context, adId, BIGO_INTERSTITIAL);
    }
}
