// Drives the Bigo Ads SDK stand-in's splash ad: AdManager2's default splash unit.
package adplatform;

import android.content.Context;

import adcore.SplashBase;

public class SplashAdUnit extends SplashBase {
    public SplashAdUnit(Context context, String adId) {
        super(context, adId, BIGO_SPLASH);
    }
}
