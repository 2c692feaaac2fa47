/*
 * Static entry points that each hand one JSON array from the config to a single manager singleton:
 * native fallback units, secondary banners, secondary (rewarded) units and splash bid units. The
 * arrays pass through untouched; all parsing and loading happens inside the managers.
 */
package adloading;

import org.json.JSONArray;

import app.ads4.AdDisplayManager;
import app.ads4.SplashBidManager;
import app.ads4.QueueAdManager;
import listener.RewardedAdManager;

/** Hands the config's unit arrays that are not the waterfall's own to the queues of app.ads4 and listener. */
public class ArrayLoader {
    /**
     * Goes to AdDisplayManager.
     */
    public static void loadNativeFallbackAds(JSONArray ads) {
        AdDisplayManager.getInstance().loadAdsFromArray(ads);
    }

    /**
     * Goes to QueueAdManager.
     */
    public static void loadSecondaryBannerAds(JSONArray ads) {
        QueueAdManager.getInstance().loadItems(ads);
    }

    /**
     * Goes to RewardedAdManager.
     */
    public static void loadSecondaryAds(JSONArray ads) {
        RewardedAdManager.getInstance().loadAds(ads);
    }

    /**
     * Goes to SplashBidManager.
     */
    public static void loadBidAds(JSONArray ads) {
        SplashBidManager.getInstance().loadAds(ads);
    }
}
