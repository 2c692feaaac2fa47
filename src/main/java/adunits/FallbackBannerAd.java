// Drives the AppLovin MAX SDK stand-in's app-open ad: the banner-list unit used when none is configured; after a show it reloads once its refresh rate (seconds) has passed.
package adunits;

import android.content.Context;

import adcore.BannerAdBase;

public class FallbackBannerAd extends BannerAdBase {
    public FallbackBannerAd(Context context, String adId) {
        super(context, adId, MAX_APP_OPEN);
    }

    public void setRefreshRate(int seconds) {
        setReloadDelay(seconds * 1000L);
    }
}
