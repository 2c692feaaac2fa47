package app.ads.tracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.track2.Tracker;
import StringDecoder.StringDecoder;

/** The game's numbered events: each goes to the tracker under its type, with the push token, channel and experiments the game set. */
public class AdManager {

    private static final AdManager instance = new AdManager();
    private final Map<String, Object> common = new HashMap<>();

    public static AdManager getInstance() {
        return instance;
    }

    public void onRefresh(String token) {
        common.put(StringDecoder.decode(new byte[]{}, ""), token);
    }

    public void onPayload(String channelId) {
        common.put(StringDecoder.decode(new byte[]{}, ""), channelId);
    }

    public void fetchCategories(List<Integer> experimentIds) {
        common.put(StringDecoder.decode(new byte[]{}, ""), experimentIds.toString());
    }

    public void requestReport(int eventType, String eventCode) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, ""), eventCode);
        requestWithParams(eventType, params);
    }

    public void requestWithParams(int eventType, Map<String, String> params) {
        Map<String, Object> event = new HashMap<>(common);
        event.putAll(params);
        Tracker.sendMap(String.valueOf(eventType), event);
    }

    public void fetchAds() {
        Tracker.flushQueue();
    }
}
