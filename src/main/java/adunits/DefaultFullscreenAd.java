/*
 * Only chooses MAX_REWARDED for FullscreenAdBase; loading, pricing and showing come from the base
 * class.
 */
package adunits;

import android.content.Context;

import adcore.FullscreenAdBase;

/**
 * The waterfall's default full-screen unit, an AppLovin MAX rewarded ad priced at its configured cpm.
 */
public class DefaultFullscreenAd extends FullscreenAdBase {
    public DefaultFullscreenAd(Context context, String adId) {
        super(context, adId, MAX_REWARDED);
    }
}
