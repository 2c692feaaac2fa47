// Drives the AppLovin MAX SDK stand-in's rewarded ad: AdManager2's default banner-list unit.
package adplatform;

import android.content.Context;

import adcore.BannerAdapter;

public class BannerAdUnit extends BannerAdapter {
    public BannerAdUnit(Context context, String adId) {
        super(context, adId, MAX_REWARDED);
    }
}
