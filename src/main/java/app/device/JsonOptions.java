/*
 * Thin static wrappers over JSONObject's opt methods; optString also returns a present non-string
 * value as its text.
 */
package app.device;

import org.json.JSONObject;

/** Reads an optional JSON value, keeping the given default when it is absent. */
public class JsonOptions {

    public static boolean optBoolean(JSONObject json, String name, boolean fallback) {
        return json.optBoolean(name, fallback);
    }

    public static String optString(JSONObject json, String name, String fallback) {
        return json.optString(name, fallback);
    }
}
