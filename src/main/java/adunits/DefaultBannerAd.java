// Drives the AppLovin MAX SDK stand-in's app-open ad: the waterfall's default banner-list unit.
package adunits;

import android.content.Context;

import adcore.BannerAdBase;

public class DefaultBannerAd extends BannerAdBase {
    public DefaultBannerAd(Context context, String adId) {
        super(context, adId, MAX_APP_OPEN);
    }
}
