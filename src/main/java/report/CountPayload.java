/*
 * Records the file name under "file" and its count under "count".
 */
package report;

// A count report for a file.
public class CountPayload extends ReportPayload {

    public CountPayload(String fileName, int count) {
        put("file", fileName);
        put("count", count);
    }
}
