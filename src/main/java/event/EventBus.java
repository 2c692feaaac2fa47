/*
 * Keeps one listener list per integer event type in a shared singleton; dispatch calls every
 * listener of that type, in subscription order, on the caller's thread.
 */
package event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each event the link and the app publish, by its type, to the listeners subscribed to that type. */
public class EventBus {
    private static final EventBus instance = new EventBus();
    private final Map<Integer, List<EventListener>> listeners = new ConcurrentHashMap<>();

    public static EventBus getInstance() {
        return instance;
    }

    public void subscribe(EventListener listener, int type) {
        // computeIfAbsent creates the type's list only once; the contains check keeps a listener
        // from being added twice to the same type.
        List<EventListener> list = listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void dispatch(int type, Object data) {
        List<EventListener> list = listeners.get(type);
        if (list != null) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so a subscribe during dispatch
            // does not disturb the loop; a type with no list is ignored.
            for (EventListener listener : list) {
                listener.onEvent(type, data);
            }
        }
    }
}
