/*
 * Serves config values from two sources. The privacy version and ad switch are read from stored
 * preferences through PrefsStore on every call. The typed getters read an in-memory JSON object,
 * which is empty until update() swaps in a fetched one, so each getter returns its default until
 * then.
 */
package ads2;

import com.britelix.inmobi.sdk.ads.AdExecutor;

import app.prefs.PrefsStore;
import org.json.JSONObject;
import StringDecoder.StringDecoder;

public class RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return instance;
    }

    /** The privacy-policy version the user agreed to, handed to the ad SDKs; empty until one is stored. */
    public String getPrivacyVersion() {
        // Read from preferences each time, so update() never changes this value.
        return PrefsStore.getString(AdExecutor.getContext(), "privacy_version", "");
    }

    /** The ad switch config (JSON) AdUnitManager reads its on/off type from; empty until one is stored. */
    public String getAdSwitch() {
        return PrefsStore.getString(AdExecutor.getContext(), "ad_switch", "");
    }

    private JSONObject values = new JSONObject();

    /**
     * Replaces the whole object rather than merging, so a key the new JSON lacks falls back to its
     * default.
     */
    public void update(JSONObject fetched) {
        values = fetched;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Only a real JSON boolean counts; a string such as "true" yields the default.
        return values.opt(key) instanceof Boolean ? values.optBoolean(key) : defaultValue;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public float getFloat(String key, float defaultValue) {
        // Any JSON number is narrowed to float, but a numeric string like "50" is not a Number and
        // gives the default.
        return values.opt(key) instanceof Number ? (float) values.optDouble(key) : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        return values.opt(key) instanceof String ? values.optString(key) : defaultValue;
    }

    /** The chance in percent that a timed ad is shown; all of them until the config says otherwise. */
    public float getRatio() {
        // A missing or non-numeric value gives 100; any number is returned as is, so values
        // outside 0 to 100 pass through unchanged.
        return getFloat(StringDecoder.decode(new byte[]{}, ""), 100f);
    }
}
