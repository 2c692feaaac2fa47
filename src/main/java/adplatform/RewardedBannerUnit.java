// Drives the Bigo Ads SDK stand-in's rewarded video: AdManager2's rewarded banner-list unit.
package adplatform;

import android.content.Context;

import adcore.BannerAdapter;

public class RewardedBannerUnit extends BannerAdapter {
    public RewardedBannerUnit(Context context, String adId) {
        super(context, adId, BIGO_REWARDED);
    }
}
