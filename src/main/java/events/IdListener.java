/*
 * A single callback taking one String; IdDispatcher keeps one as its listener.
 */
package events;

public interface IdListener {
    void onEvent(String id);
}
