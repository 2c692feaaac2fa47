/*
 * Callback that receives one piece of text per call.
 */
package callbacks;

public interface TextListener {
    void onText(String text);
}
