// Drives the AppLovin MAX SDK stand-in's interstitial ad: the waterfall's default native-list unit.
package adunits;

import android.content.Context;

import adcore.NativeAdBase;

public class DefaultNativeAd extends NativeAdBase {
    public DefaultNativeAd(Context context, String adId) {
        super(context, adId, MAX_INTERSTITIAL);
    }
}
