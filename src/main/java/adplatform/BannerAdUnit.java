/*
 * Binds the MAX_REWARDED format to BannerAdapter; all behaviour is inherited.
 */
package adplatform;

import android.content.Context;

import adcore.BannerAdapter;

/**
 * AdUnitManager's default banner-list unit, an AppLovin MAX rewarded ad.
 */
public class BannerAdUnit extends BannerAdapter {
    public BannerAdUnit(Context context, String adId) {
        super(context, adId, MAX_REWARDED);
    }
}
