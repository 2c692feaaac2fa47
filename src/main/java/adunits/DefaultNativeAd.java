/*
 * Only passes MAX_INTERSTITIAL to NativeAdBase; everything else is inherited.
 */
package adunits;

import android.content.Context;

import adcore.NativeAdBase;

/**
 * The waterfall's default native-list unit, an AppLovin MAX interstitial ad.
 */
public class DefaultNativeAd extends NativeAdBase {
    public DefaultNativeAd(Context context, String adId) {
        super(context, adId, MAX_INTERSTITIAL);
    }
}
