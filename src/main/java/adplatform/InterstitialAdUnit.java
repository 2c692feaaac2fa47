// Drives the AppLovin MAX SDK stand-in's app-open ad: AdManager2's default interstitial unit, shown on return to the app.
package adplatform;

import android.content.Context;

import adcore.InterstitialBase;

public class InterstitialAdUnit extends InterstitialBase {
    public InterstitialAdUnit(Context context, String adId) {
        super(context, adId, MAX_APP_OPEN);
    }
}
