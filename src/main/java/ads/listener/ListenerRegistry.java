/*
 * Keeps one process-wide map from app id to registered AdSlotListener lists and fans out readiness
 * and failure notices to the listeners for that id. The single instance is created lazily, and
 * every mutation and notification holds the same lock. Listeners are called in registration order
 * while that lock is held.
 */
package ads.listener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListenerRegistry {
    private Object lock = new Object();
    /**
     * volatile makes the double-checked creation publish a fully constructed instance to other
     * threads.
     */
    private static volatile ListenerRegistry instance;
    private Map<String, List<AdSlotListener>> listenersByKey = new HashMap<>();

    private ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                if (instance == null)
                    instance = new ListenerRegistry();
            }
        }
        return instance;
    }

    /**
     * Empties the existing list in place; when no list existed, the key ends up mapped to null.
     */
    public void clearListeners(String appId) {
        synchronized (lock) {
            List<AdSlotListener> list = this.listenersByKey.get(appId);
            if (list != null)
                list.clear();
            listenersByKey.put(appId, list);
        }
    }

    public void notifyFailed(String appId, int adType, String msg) {
        synchronized (lock) {
            List<AdSlotListener> list = listenersByKey.get(appId);
            if (list != null && list.size() > 0) {
                for (AdSlotListener listener : list)
                    listener.onFailed(adType, msg);
            }
        }
    }

    /**
     * Duplicates are not filtered. A manager initialized twice before the SDK is ready is called
     * twice, and its loading flag absorbs the second load.
     */
    public void addListener(String appId, AdSlotListener listener) {
        synchronized (lock) {
            List<AdSlotListener> list = listenersByKey.get(appId);
            if (list == null)
                list = new ArrayList<>();
            list.add(listener);
            listenersByKey.put(appId, list);
        }
    }

    /**
     * Listeners must not add or remove entries for the same id from inside onReady, since the list
     * is being iterated.
     */
    public void notifyReady(String appId) {
        synchronized (lock) {
            List<AdSlotListener> list = listenersByKey.get(appId);
            if (list != null && list.size() > 0) {
                for (AdSlotListener listener : list)
                    listener.onReady();
            }
        }
    }

    /**
     * Removes only the first occurrence of the listener.
     */
    public void removeListener(String appId, AdSlotListener listener) {
        synchronized (lock) {
            List<AdSlotListener> list = listenersByKey.get(appId);
            if (list != null) {
                list.remove(listener);
            }
            listenersByKey.put(appId, list);
        }
    }
}
