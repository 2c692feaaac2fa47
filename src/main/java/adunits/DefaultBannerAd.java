/*
 * Only passes MAX_APP_OPEN to BannerAdBase; all behaviour is inherited unchanged.
 */
package adunits;

import android.content.Context;

import adcore.BannerAdBase;

/**
 * The waterfall's default banner-list unit, an AppLovin MAX app-open ad.
 */
public class DefaultBannerAd extends BannerAdBase {
    public DefaultBannerAd(Context context, String adId) {
        super(context, adId, MAX_APP_OPEN);
    }
}
