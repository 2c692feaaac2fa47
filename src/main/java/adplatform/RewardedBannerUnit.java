/*
 * Binds the BIGO_REWARDED format to BannerAdapter; all behaviour is inherited.
 */
package adplatform;

import android.content.Context;

import adcore.BannerAdapter;

/**
 * AdUnitManager's rewarded banner-list unit, a Bigo Ads SDK rewarded video.
 */
public class RewardedBannerUnit extends BannerAdapter {
    public RewardedBannerUnit(Context context, String adId) {
        super(context, adId, BIGO_REWARDED);
    }
}
