/*
 * Receives EventBus events, with the type it subscribed under and the data.
 */
package event;

public interface EventListener {
    void onEvent(int type, Object data);
}
