// Drives the Bigo Ads SDK stand-in's interstitial: the waterfall's bidding native-list unit, priced at its bid.
package adunits;

import android.content.Context;

import adcore.NativeAdBase;

public class BiddingNativeAd extends NativeAdBase {
    public BiddingNativeAd(Context context, String adId) {
        super(context, adId, BIGO_INTERSTITIAL);
    }
}
