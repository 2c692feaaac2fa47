// Drives the Bigo Ads SDK stand-in's interstitial: the waterfall's extra full-screen unit.
package adunits;

import android.content.Context;

import adcore.FullscreenAdBase;

public class ExtraFullscreenAd extends FullscreenAdBase {
    public ExtraFullscreenAd(Context context, String adId) {
        super(context, adId, BIGO_INTERSTITIAL);
    }
}
