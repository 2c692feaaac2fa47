/*
 * Keeps the map text as one string under "values", not parsed into json.
 */
package report;

// A key value record, the values as text.
public class KeyValuePayload extends ReportPayload {

    public KeyValuePayload(String logId, String txtMap) {
        put("id", logId);
        put("values", txtMap);
    }
}
