/*
 * Binds the MAX_INTERSTITIAL format to AdUnit; nothing is overridden.
 */
package adplatform;

import android.content.Context;

import adcore.AdUnit;

/**
 * AdUnitManager's default fallback unit, an AppLovin MAX interstitial ad.
 */
public class FallbackAdUnit extends AdUnit {
    public FallbackAdUnit(Context context, String adId) {
        super(context, adId, MAX_INTERSTITIAL);
    }
}
