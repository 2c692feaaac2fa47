/*
 * Nests the given JSON object under "json", beside the log id under "id".
 */
package report;

// A json record.
public class JsonPayload extends ReportPayload {

    public JsonPayload(String logId, org.json.JSONObject json) {
        put("id", logId);
        put("json", json);
    }
}
