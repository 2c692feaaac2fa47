/*
 * Callback interface that receives one event type string per notification.
 */
package app.ads;

public interface AdEventListener {
    void onEvent(String eventType);
}
