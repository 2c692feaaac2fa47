// Drives the AppLovin MAX SDK stand-in's rewarded ad: the waterfall's default full-screen unit, priced at its configured cpm.
package adunits;

import android.content.Context;

import adcore.FullscreenAdBase;

public class DefaultFullscreenAd extends FullscreenAdBase {
    public DefaultFullscreenAd(Context context, String adId) {
        super(context, adId, MAX_REWARDED);
    }
}
