/*
 * Binds the BIGO_SPLASH format to SplashBase's wait-for-fill splash.
 */
package adplatform;

import android.content.Context;

import adcore.SplashBase;

/**
 * AdUnitManager's default splash unit, a Bigo Ads SDK splash ad.
 */
public class SplashAdUnit extends SplashBase {
    public SplashAdUnit(Context context, String adId) {
        super(context, adId, BIGO_SPLASH);
    }
}
