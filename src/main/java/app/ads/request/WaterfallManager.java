/*
 * Process-wide coordinator that picks a waterfall strategy for each load and keeps a per-placement
 * show-count history, stored as JSON through AppUtil. load stores the placements and listener,
 * then starts a SequentialWaterfall on the first call or after five minutes since the last
 * sequential run, and a DelayedWaterfall otherwise. Waterfalls read scores through getRecordCount,
 * add records through createRecord, and call back onLoaded or onWaterfallExhausted. Callbacks from
 * any waterfall other than currentWaterfall are dropped, so a newer load silences older ones.
 */
package app.ads.request;

import androidx.collection.ArrayMap;

import app.device.AppUtil;

import app.device.DebugLog;

import com.britelix.inmobi.sdk.ads.AdExecutor;

import load.AdResult;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import StringDecoder.StringDecoder;

public class WaterfallManager {
    private static WaterfallManager instance;
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Each placement keeps at most this many recent records, and older ones are dropped from the
     * front.
     */
    private static final int MAX_RECORDS = 10;
    /**
     * Five minutes, measured from construction or from the last sequential run.
     */
    private static final long CACHE_TIMEOUT_MS = 5 * 60 * 1000;

    private long lastLoadTime = 0;

    private boolean firstLoad = true;

    WaterfallBase currentWaterfall;

    private WaterfallListener listener;

    /**
     * Maps each placement to its recent ShowCount records, oldest first. The constructor fills it
     * from storage and saveRecords writes it back.
     */
    private final Map<String, List<ShowCount>> records = new ArrayMap<>();

    protected WaterfallManager() {
        lastLoadTime = System.currentTimeMillis();
        loadRecords();
    }

    private void loadRecords() {
        String defaultValue = "";
        String json = AppUtil.getString(AdExecutor.getContext(), StringDecoder.decode(new byte[]{}, ""), defaultValue);

        try {
            // If the stored text is not a JSON object, the exception is printed and any placements
            // read so far are kept.
            JSONObject jsonObject = new JSONObject(json);

            Iterator<String> keyIter = jsonObject.keys();

            while (keyIter.hasNext()) {
                String placement = keyIter.next();
                List<ShowCount> list = new LinkedList<>();
                records.put(placement, list);

                JSONArray arrayRecords = jsonObject.optJSONArray(placement);
                if (arrayRecords != null) {
                    for (int i = 0; i < arrayRecords.length(); i++) {
                        ShowCount count = new ShowCount();
                        // Entries that are not numbers become 0.
                        count.count = arrayRecords.optInt(i, 0);
                        list.add(count);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily on first call, with no locking.
     */
    public static WaterfallManager getInstance() {
        if (instance == null) {
            instance = new WaterfallManager();
        }
        return instance;
    }

    /**
     * Adds a new zero-count record for the placement and returns it so a waterfall can set its
     * count later. The list is trimmed to MAX_RECORDS, so the 11th add drops the oldest.
     */
    ShowCount createRecord(String placement) {
        ShowCount res = new ShowCount();
        List<ShowCount> record;
        if (!records.containsKey(placement)) {
            record = new LinkedList<>();
            records.put(placement, record);
        } else {
            record = records.get(placement);
        }

        record.add(res);
        if (record.size() > MAX_RECORDS) {
            record.remove(0);
        }

        return res;

    }

    public void onWaterfallExhausted(WaterfallBase waterfall) {

        // Ignores a waterfall that a later load has replaced.
        if (currentWaterfall != waterfall) return;

        if (listener != null) {
            listener.onFinished();
        }
    }

    public void onLoaded(WaterfallBase waterfall, CallDispatcher loadCall, AdResult ad) {

        // Ignores results from a waterfall that a later load has replaced.
        if (currentWaterfall != waterfall) return;

        String strInfo = waterfall.getName() + StringDecoder.decode(new byte[]{}, "")
                + waterfall.currentSlot.placement;
        DebugLog.logInfo(TAG, strInfo);

        if (listener != null) {
            listener.onResult(loadCall, ad);
        }
    }

    public void load(String[] placements, WaterfallListener listener) {
        this.listener = listener;
        this.placements = placements;
        if (firstLoad) {
            firstLoad = false;
            currentWaterfall = new SequentialWaterfall(this);
        } else {
            long now = System.currentTimeMillis();
            // lastLoadTime changes only here, so delayed runs do not extend the window before the
            // next sequential run.
            if (now - lastLoadTime > CACHE_TIMEOUT_MS) {
                currentWaterfall = new SequentialWaterfall(this);
                lastLoadTime = System.currentTimeMillis();
            } else {
                currentWaterfall = new DelayedWaterfall(this);
            }
        }

        currentWaterfall.start();

    }

    /**
     * The score is the sum of the stored counts. For example, records of 5, 1 and 0 give 6, and an
     * unknown placement scores 0.
     */
    public int getRecordCount(String placement) {

        if (!records.containsKey(placement)) return 0;

        List<ShowCount> recordList = records.get(placement);
        if (recordList == null) return 0;

        int score = 0;
        for (ShowCount record : recordList) {
            if (record == null) continue;
            score += record.count;
        }

        return score;

    }

    /**
     * Rebuilds the whole map as an object from placement to an array of counts, then overwrites
     * the stored string.
     */
    public void saveRecords() {

        try {
            JSONObject jsonObject = new JSONObject();

            for (Map.Entry<String, List<ShowCount>> entry : records.entrySet()) {
                String placement = entry.getKey();
                JSONArray jsonArray = new JSONArray();
                List<ShowCount> recordList = entry.getValue();
                for (ShowCount record : recordList) {
                    jsonArray.put(record.count);
                }

                jsonObject.put(placement, jsonArray);
            }

            AppUtil.saveString(AdExecutor.getContext(), StringDecoder.decode(new byte[]{}, ""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reset() {
    }

    /**
     * Set by load before start reads it to build the slots.
     */
    String[] placements;

    public interface WaterfallListener {

        void onFinished();

        void onResult(CallDispatcher loader, AdResult ad);
    }

    /**
     * The same instance sits in the history list and in a slot's record field. Calling setCount on
     * a slot therefore changes what saveRecords writes.
     */
    public static class ShowCount {
        public int count;

        public void setCount(int count) {
            this.count = count;
        }
    }
}
