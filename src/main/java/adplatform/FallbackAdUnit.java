// Drives the AppLovin MAX SDK stand-in's interstitial ad: AdManager2's default fallback unit.
package adplatform;

import android.content.Context;

import adcore.AdUnit;

public class FallbackAdUnit extends AdUnit {
    public FallbackAdUnit(Context context, String adId) {
        super(context, adId, MAX_INTERSTITIAL);
    }
}
