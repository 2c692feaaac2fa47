/*
 * Binds the MAX_APP_OPEN format to SplashBase's wait-for-fill splash.
 */
package adplatform;

import android.content.Context;

import adcore.SplashBase;

/**
 * AdUnitManager's native splash unit, an AppLovin MAX app-open ad.
 */
public class NativeAdUnit extends SplashBase {
    public NativeAdUnit(Context context, String adId) {
        super(context, adId, MAX_APP_OPEN);
    }
}
