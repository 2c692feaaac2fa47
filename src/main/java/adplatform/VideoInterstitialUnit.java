// Drives the Bigo Ads SDK stand-in's interstitial: AdManager2's video interstitial unit.
package adplatform;

import android.content.Context;

import adcore.InterstitialBase;

public class VideoInterstitialUnit extends InterstitialBase {
    public VideoInterstitialUnit(Context context, String adId) {
        super(context, adId, BIGO_INTERSTITIAL);
    }
}
