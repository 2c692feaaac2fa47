/*
 * Turns MAX ad callbacks into Tracker events. logEvent builds a parameter map from the ad type
 * and, when an ad is given, its unit id, normalized network name, placement and revenue, then
 * sends it under the event name. logRevenue reuses that path for revenue callbacks, and log sends
 * a single key and value as its own event.
 */
package app.ads3;

import com.applovin.mediation.MaxAd;

import java.util.HashMap;
import java.util.Locale;

import app.track2.Tracker;

/**
 * Reports the MAX ads' events and revenue to Tracker.
 */
public class AdEventLogger {

    /**
     * A null ad still produces an event, carrying only ad_type, so the event count stays complete
     * even without ad details.
     */
    public static void logEvent(String event, String adType, MaxAd ad) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_type", adType);
        if (ad != null) {
            params.put("ad_unit_id", ad.getAdUnitId());
            params.put("network", normalizeNetworkName(ad.getNetworkName()));
            params.put("placement", ad.getPlacement());
            params.put("revenue", ad.getRevenue());
        }
        Tracker.sendMap(event, params);
    }

    public static void logRevenue(MaxAd ad) {
        // AdType.REVENUE is used both as the event name and as the ad_type value.
        logEvent(AdType.REVENUE, AdType.REVENUE, ad);
    }

    public static String normalizeNetworkName(String networkName) {
        if (networkName == null) {
            return "";
        }
        return networkName.toLowerCase(Locale.US).replaceAll("[^a-z0-9]", "");
    }

    public static void log(String type, String key, Object value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(key, value);
        Tracker.sendMap(type, params);
    }
}
