/*
 * Records one text value under "value" and its log id under "id".
 */
package report;

// A text value.
public class PairPayload extends ReportPayload {

    public PairPayload(String logId, String value) {
        put("id", logId);
        put("value", value);
    }
}
