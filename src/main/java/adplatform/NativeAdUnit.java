// Drives the AppLovin MAX SDK stand-in's app-open ad: AdManager2's native splash unit.
package adplatform;

import android.content.Context;

import adcore.SplashBase;

public class NativeAdUnit extends SplashBase {
    public NativeAdUnit(Context context, String adId) {
        super(context, adId, MAX_APP_OPEN);
    }
}
