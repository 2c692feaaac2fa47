/*
 * Subclass constructors fill one json object through put. A null becomes JSONObject.NULL so the
 * key is kept, and a value org.json rejects is printed rather than thrown, which leaves that key
 * out.
 */
package report;

import org.json.JSONException;
import org.json.JSONObject;

// A record handed to a tracking backend: its value is the json the backend uploads.
public abstract class ReportPayload {

    private final JSONObject value = new JSONObject();

    public JSONObject getValue() {
        return value;
    }

    protected void put(String key, Object field) {
        try {
            value.put(key, field == null ? JSONObject.NULL : field);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
