/*
 * Keeps a map of common fields that the game sets and merges it into every event sent to Tracker.
 * Each event is sent under its type written as a decimal string. Per-call params are added after
 * the common fields, so a param with the same key overrides the common value for that event only.
 */
package app.ads.tracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.track2.Tracker;
import StringDecoder.StringDecoder;

/** The game's numbered events: each goes to the tracker under its type, with the push token, channel and experiments the game set. */
public class GameEventReporter {

    private static final GameEventReporter instance = new GameEventReporter();
    /**
     * Lives for the whole process; calling a setter again replaces the earlier value under its
     * key.
     */
    private final Map<String, Object> common = new HashMap<>();

    public static GameEventReporter getInstance() {
        return instance;
    }

    public void setPushToken(String token) {
        common.put(StringDecoder.decode(new byte[]{}, ""), token);
    }

    public void setChannelId(String channelId) {
        common.put(StringDecoder.decode(new byte[]{}, ""), channelId);
    }

    public void setExperimentIds(List<Integer> experimentIds) {
        // Stored as the list's toString() text, e.g. [3, 7], not as a JSON array.
        common.put(StringDecoder.decode(new byte[]{}, ""), experimentIds.toString());
    }

    public void sendEvent(int eventType, String eventCode) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, ""), eventCode);
        sendEventParams(eventType, params);
    }

    public void sendEventParams(int eventType, Map<String, String> params) {
        // Each event gets its own copy, so params never leak into the common map.
        Map<String, Object> event = new HashMap<>(common);
        event.putAll(params);
        // For example, eventType 12 is sent as "12".
        Tracker.sendMap(String.valueOf(eventType), event);
    }

    public void flush() {
        // Delegates entirely to Tracker.flushQueue; this class buffers nothing.
        Tracker.flushQueue();
    }
}
