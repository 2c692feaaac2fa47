/*
 * Binds the MAX_APP_OPEN format to InterstitialBase; all behaviour comes from the superclass.
 */
package adplatform;

import android.content.Context;

import adcore.InterstitialBase;

/**
 * AdUnitManager's default interstitial unit, an AppLovin MAX app-open ad shown on return to the app.
 */
public class InterstitialAdUnit extends InterstitialBase {
    public InterstitialAdUnit(Context context, String adId) {
        super(context, adId, MAX_APP_OPEN);
    }
}
