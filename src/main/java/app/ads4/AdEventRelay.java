/*
 * A single eagerly created shared instance whose callbacks for loaded, updated and reset ad lists
 * all do nothing.
 */
package app.ads4;

import org.json.JSONArray;

public class AdEventRelay {
    private static final AdEventRelay instance = new AdEventRelay();
    private final String tag = KeyStyleDecoder.KeyStyleDecoder.decode(new byte[]{}, "");

    public static AdEventRelay getInstance() {
        return instance;
    }

    public void onAdsLoaded(JSONArray jSONArray) {
    }

    public void onAdsUpdated(JSONArray jSONArray) {
    }

    public void onReset() {
    }
}
