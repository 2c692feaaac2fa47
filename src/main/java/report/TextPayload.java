/*
 * Pairs the file name under "file" with the text key under "key".
 */
package report;

// A file attachment record.
public class TextPayload extends ReportPayload {

    public TextPayload(String fileName, String txtKey) {
        put("file", fileName);
        put("key", txtKey);
    }
}
