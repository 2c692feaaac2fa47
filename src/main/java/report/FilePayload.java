/*
 * Records the log id under "id" and the log file under "file".
 */
package report;

// A log file report.
public class FilePayload extends ReportPayload {

    public FilePayload(String logId, String logFile) {
        put("id", logId);
        put("file", logFile);
    }
}
