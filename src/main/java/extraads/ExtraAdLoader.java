/*
 * Passes the JSON array unchanged to the shared AdWaterfallManager through updateNativeAds;
 * nothing is checked here.
 */
package extraads;

import org.json.JSONArray;

import ads.waterfall.AdWaterfallManager;

/** The config's extra native units join the waterfall's native list. */
public class ExtraAdLoader {
    public static void loadNativeAds(JSONArray nativeAds) {
        AdWaterfallManager.getInstance().updateNativeAds(nativeAds);
    }
}
