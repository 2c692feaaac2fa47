/*
 * Turns the value map into a nested JSONObject under "values"; a null map stores JSON null.
 */
package report;

// A map of values.
public class MapPayload extends ReportPayload {

    public MapPayload(String logId, java.util.Map<String, Object> valueMap) {
        put("id", logId);
        put("values", valueMap == null ? null : new org.json.JSONObject(valueMap));
    }
}
