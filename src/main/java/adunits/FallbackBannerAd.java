/*
 * Passes MAX_APP_OPEN to BannerAdBase and converts a refresh rate into the base class's reload
 * delay.
 */
package adunits;

import android.content.Context;

import adcore.BannerAdBase;

/**
 * The banner-list unit used when none is configured, an AppLovin MAX app-open ad; after a show it reloads once its
 * refresh rate (seconds) has passed.
 */
public class FallbackBannerAd extends BannerAdBase {
    public FallbackBannerAd(Context context, String adId) {
        super(context, adId, MAX_APP_OPEN);
    }

    public void setRefreshRate(int seconds) {
        // Multiplies by 1000L so the product is a long, e.g. 30 seconds gives 30000 ms.
        setReloadDelay(seconds * 1000L);
    }
}
