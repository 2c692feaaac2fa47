/*
 * Only fixes the ad type handed to NativeAdBase; loading, showing and pricing are all inherited.
 */
package adunits;

import android.content.Context;

import adcore.NativeAdBase;

/**
 * The waterfall's bidding native-list unit, a Bigo Ads SDK interstitial priced at its bid.
 */
public class BiddingNativeAd extends NativeAdBase {
    public BiddingNativeAd(Context context, String adId) {
        super(context, adId, BIGO_INTERSTITIAL);
    }
}
