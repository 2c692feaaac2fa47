/*
 * Callback that receives one message string per call.
 */
package callback;

public interface MessageListener {
    void onMessage(String message);
}
