/*
 * Stamps the record under "time" with System.currentTimeMillis() at construction.
 */
package report;

// A session start record.
public class SessionStartPayload extends ReportPayload {

    public SessionStartPayload() {
        put("time", System.currentTimeMillis());
    }
}
