/*
 * Only chooses BIGO_INTERSTITIAL for FullscreenAdBase; the rest is inherited.
 */
package adunits;

import android.content.Context;

import adcore.FullscreenAdBase;

/**
 * The waterfall's extra full-screen unit, a Bigo Ads SDK interstitial.
 */
public class ExtraFullscreenAd extends FullscreenAdBase {
    public ExtraFullscreenAd(Context context, String adId) {
        super(context, adId, BIGO_INTERSTITIAL);
    }
}
