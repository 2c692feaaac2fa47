/*
 * Reports in-app and ad revenue from one shared instance as analytics events and through
 * AdjustTracker. Revenue enters through trackAdRevenue or trackRevenueJson. Each path rolls the
 * stored day over with isNewDay, adds the value to float sums persisted through AppUtil, and logs
 * a value event only once a sum reaches 0.01, carrying smaller remainders forward. In-app revenue
 * also raises a daily total that is checked against five configured thresholds, and it is split
 * into weighted per-key sums. init must run before events are logged, and applyConfig before
 * thresholds are checked.
 */
package analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import com.britelix.inmobi.sdk.ads.AdGate;

import app.ads.tracker.PushTokenSender;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import app.attribution.AdjustTracker;
import app.device.AppUtil;
import StringDecoder.StringDecoder;

public class RevenueTracker {
    private static RevenueTracker instance;
    private final String tag = StringDecoder.decode(new byte[]{}, "");
    /**
     * Per-key weight applied to each in-app revenue value in distributeRevenue; it stays empty
     * until init fills it, so resetDailySums and distributeRevenue then loop over nothing.
     */
    private final Map<String, Double> weights = new HashMap<>();
    private FirebaseAnalytics analytics = null;
    /**
     * A non-empty value here is what lets addTotalRevenue run, so the daily total is not tracked
     * before a config has been accepted.
     */
    private String lastConfig = "";
    private boolean debugMode = false;
    /**
     * Five threshold values filled only by parseThresholds; until then all are 0.0, and since the
     * total starts at 0 and never drops below it, no crossing can fire.
     */
    private double[] thresholds = new double[5];

    private static String prefix = "";
    private static String sessionStartKey = "";
    private static String totalRevenueKey = "";
    private static String pendingRevenueKey = "";
    private static String pendingAdRevenueKey = "";
    private static String milestoneFlagKey = "";
    private static String secondMilestoneFlagKey = "";
    private static String launchCountKey = "";
    private static String firstStartKey = "";

    static {
        prefix = StringDecoder.decode(new byte[]{}, "");
        sessionStartKey = StringDecoder.decode(new byte[]{}, "");
        totalRevenueKey = StringDecoder.decode(new byte[]{}, "");
        pendingRevenueKey = StringDecoder.decode(new byte[]{}, "");
        pendingAdRevenueKey = StringDecoder.decode(new byte[]{}, "");
        milestoneFlagKey = StringDecoder.decode(new byte[]{}, "");
        secondMilestoneFlagKey = StringDecoder.decode(new byte[]{}, "");
        launchCountKey = StringDecoder.decode(new byte[]{}, "");
        // The first use's time, kept apart from the day start that isNewDay moves on
        firstStartKey = sessionStartKey + "_first";
    }

    private RevenueTracker() {}

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards, so
     * all callers share the fields above.
     */
    public static RevenueTracker getInstance() {
        if (instance == null) {
            instance = new RevenueTracker();
        }
        return instance;
    }

    /**
     * Must run before revenue is tracked: it binds analytics, which most log paths check for null,
     * and fills the weight map, which is keyed by decoded strings.
     */
    public void init() {
        analytics = FirebaseAnalytics.getInstance(AdExecutor.getContext());
        // debugMode only decides whether the debug strings below are built; it is read from the
        // app's debuggable flag.
        debugMode = (AdExecutor.getContext().getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        weights.put(StringDecoder.decode(new byte[]{}, ""), 0.9);
        weights.put(StringDecoder.decode(new byte[]{}, ""), 0.8);
        weights.put(StringDecoder.decode(new byte[]{}, ""), 0.7);
        weights.put(StringDecoder.decode(new byte[]{}, ""), 0.6);
        weights.put(StringDecoder.decode(new byte[]{}, ""), 0.5);
    }

    public void fetchPushToken() {
        // The listener runs later and asynchronously; only a successful, non-empty token is handed
        // to PushTokenSender.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    StringDecoder.decode(new byte[]{}, "");
                    StringDecoder.decode(new byte[]{}, "");
                    Exception error = task.getException();
                    return;
                }
                String token = task.getResult();
                if (!TextUtils.isEmpty(token)) {
                    PushTokenSender.getInstance().sendToken(token);
                }
                StringDecoder.decode(new byte[]{}, "");
                String msg = StringDecoder.decode(new byte[]{}, "") + token;
            }
        });
    }

    /**
     * Does nothing when AdGate blocks tracking. Empty input and one fixed decoded value are
     * ignored, so an earlier accepted config stays in place.
     */
    public void applyConfig(String configJson) {
        if (!isEnabled()) return;
        if (debugMode) {
            String cfg = StringDecoder.decode(new byte[]{}, "") + configJson;
        }
        if (!TextUtils.isEmpty(configJson) && !TextUtils.equals(configJson, StringDecoder.decode(new byte[]{}, ""))) {
            // lastConfig is set before parsing, so a config that fails to parse still enables the
            // daily total, checked against the old thresholds.
            lastConfig = configJson;
            parseThresholds(configJson);
        }
    }

    private void parseThresholds(String configJson) {
        if (!isEnabled()) return;
        try {
            // All five values are read before any is stored, so a missing or non-numeric key
            // throws into the catch and leaves every existing threshold unchanged.
            JSONObject cfg = new JSONObject(configJson);
            double ad20 = cfg.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double ad10 = cfg.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double ad05 = cfg.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double ad02 = cfg.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double ad01 = cfg.getDouble(StringDecoder.decode(new byte[]{}, ""));
            // Stored in reverse order of reading
            thresholds[0] = ad01;
            thresholds[1] = ad02;
            thresholds[2] = ad05;
            thresholds[3] = ad10;
            thresholds[4] = ad20;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One fixed decoded ad unit switches to a second event name. Every call logs the purchase
     * event at once, and the same value is also added to the sub-cent ad sum.
     */
    public void trackAdRevenue(String adUnit, double revenue) {
        String eventName = StringDecoder.decode(new byte[]{}, "");
        if (TextUtils.equals(adUnit, StringDecoder.decode(new byte[]{}, ""))) {
            eventName = StringDecoder.decode(new byte[]{}, "");
        }
        logPurchase(eventName, revenue);
        accumulateAdRevenue(revenue);
    }

    private void accumulateAdRevenue(double val) {
        if (isNewDay()) {
            StringDecoder.decode(new byte[]{}, "");
            resetDailySums();
        }
        // The float sum carries amounts under a cent across calls; for example, 0.004 then 0.004
        // stores 0.008, and a third 0.004 gives 0.012, which is logged and reset to 0.
        float sum = (float) (AppUtil.getFloat(AdExecutor.getContext(), pendingAdRevenueKey, 0f) + val);
        if (debugMode) {
            String dbg = StringDecoder.decode(new byte[]{}, "") + sum;
        }
        if (sum >= 0.01f) {
            logPendingAdRevenue(sum);
            AppUtil.saveFloat(AdExecutor.getContext(), pendingAdRevenueKey, 0f);
        } else {
            AppUtil.saveFloat(AdExecutor.getContext(), pendingAdRevenueKey, sum);
        }
    }

    /**
     * The raw payload is logged before the AdGate check, so that event is sent even when the
     * revenue path below is blocked.
     */
    public void trackRevenueJson(String payload) {
        logJsonEvent(payload);
        if (!isEnabled()) return;
        try {
            JSONObject obj = new JSONObject(payload);
            double rev = obj.getDouble(StringDecoder.decode(new byte[]{}, ""));
            // Zero or negative revenue is logged above but never added to any sum.
            if (rev > 0.00) {
                onRevenue(rev);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps run in a fixed order: the day rolls over first, so a new day's value lands in sums
     * that were just reset to 0, and then the total, the pending sum and the weighted sums are
     * each updated.
     */
    private void onRevenue(double val) {
        if (!isEnabled()) return;
        if (debugMode) {
            String msg = StringDecoder.decode(new byte[]{}, "") + val;
        }
        if (isNewDay()) {
            StringDecoder.decode(new byte[]{}, "");
            resetDailySums();
        }
        addTotalRevenue(val);
        flushPending(val);
        distributeRevenue(val);
    }

    /** A new day starts the in-app and the ad revenue sums again, whichever revenue sees it first. */
    private void resetDailySums() {
        AppUtil.saveFloat(AdExecutor.getContext(), totalRevenueKey, 0f);
        AppUtil.saveFloat(AdExecutor.getContext(), pendingRevenueKey, 0f);
        AppUtil.saveFloat(AdExecutor.getContext(), pendingAdRevenueKey, 0f);
        for (String k : weights.keySet()) {
            AppUtil.saveFloat(AdExecutor.getContext(), prefixedKey(k), 0f);
        }
    }

    /**
     * The previous total is read before it is overwritten so that logThresholdCrossings can
     * compare the value before and after this addition.
     */
    private void addTotalRevenue(double add) {
        if (TextUtils.isEmpty(lastConfig)) return;
        double prev = AppUtil.getFloat(AdExecutor.getContext(), totalRevenueKey, 0f);
        float newTotal = (float) (prev + add);
        AppUtil.saveFloat(AdExecutor.getContext(), totalRevenueKey, newTotal);
        logThresholdCrossings(prev, newTotal);
    }

    /**
     * Several thresholds can fire in one call. For example, with thresholds {1, 2, 5, 10, 20},
     * going from 1.5 to 6 crosses indexes 1 and 2. A threshold fires once per day, because the
     * total only grows until resetDailySums sets it back to 0.
     */
    private void logThresholdCrossings(double prev, double now) {
        if (analytics == null) return;
        for (int i = 0; i < thresholds.length; i++) {
            if (prev < thresholds[i] && now >= thresholds[i]) {
                Bundle b = new Bundle();
                b.putDouble(StringDecoder.decode(new byte[]{}, ""), thresholds[i]);
                b.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                String evt;
                switch (i) {
                    case 0: evt = StringDecoder.decode(new byte[]{}, ""); break;
                    case 1: evt = StringDecoder.decode(new byte[]{}, ""); break;
                    case 2: evt = StringDecoder.decode(new byte[]{}, ""); break;
                    case 3: evt = StringDecoder.decode(new byte[]{}, ""); break;
                    default: evt = StringDecoder.decode(new byte[]{}, "");
                }
                analytics.logEvent(buildEventName(evt), b);
                if (debugMode) {
                    String msg = StringDecoder.decode(new byte[]{}, "") + evt;
                }
            }
        }
    }

    /**
     * The first try block catches the NullPointerException that logEvent throws when init has not
     * run, so the milestone bookkeeping below still runs in that case.
     */
    private void logPurchase(String name, double val) {
        try {
            Bundle b = new Bundle();
            b.putDouble(StringDecoder.decode(new byte[]{}, ""), val);
            b.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            analytics.logEvent(name, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The milestone event for a single value of 9.0 or more is logged at most once, because
        // the stored flag is set after the first such value.
        if (val >= 9.0) {
            if (!AppUtil.getBoolean(AdExecutor.getContext(), milestoneFlagKey, Boolean.FALSE)) {
                try {
                    Bundle b = new Bundle();
                    b.putDouble(StringDecoder.decode(new byte[]{}, ""), val);
                    b.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), b);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppUtil.saveBoolean(AdExecutor.getContext(), milestoneFlagKey, true);
            }
        }
        // When no first start has been stored, the first hoursElapsed call returns the whole hour
        // count since the epoch, which passes the >= 0 test, and stores now. The second call,
        // reached through &&, then returns 0, so the first purchase counts as inside the 168-hour
        // window.
        if (hoursElapsed() >= 0 && hoursElapsed() <= 168) {
            int count = AppUtil.getInt(AdExecutor.getContext(), launchCountKey, 0);
            // The count goes 0 to 1 to 2 on the first two purchases in the window; the third logs
            // the second milestone, which its flag then limits to once.
            if (count >= 2) {
                if (!AppUtil.getBoolean(AdExecutor.getContext(), secondMilestoneFlagKey, Boolean.FALSE)) {
                    try {
                        Bundle b = new Bundle();
                        b.putDouble(StringDecoder.decode(new byte[]{}, ""), val);
                        b.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), b);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppUtil.saveBoolean(AdExecutor.getContext(), secondMilestoneFlagKey, true);
                }
            } else {
                AppUtil.saveInt(AdExecutor.getContext(), launchCountKey, count + 1);
            }
        }
    }

    /**
     * Both times are cut to whole hours before subtracting, so 59 minutes can count as 1 hour when
     * they straddle an hour boundary.
     */
    private int hoursElapsed() {
        long start = AppUtil.getLong(AdExecutor.getContext(), firstStartKey, 0L);
        long now = System.currentTimeMillis();
        int startH = (int) (start / (1000 * 60 * 60));
        int nowH = (int) (now / (1000 * 60 * 60));
        if (start == 0L) {
            StringDecoder.decode(new byte[]{}, "");
            AppUtil.saveLong(AdExecutor.getContext(), firstStartKey, now);
        }
        // startH was taken before the save above, so on the first call the result is the whole
        // hour count since the epoch rather than 0.
        return nowH - startH;
    }

    public void logSimpleEvent(String name) {
        if (analytics != null && !TextUtils.isEmpty(name)) {
            Bundle b = new Bundle();
            b.putString(StringDecoder.decode(new byte[]{}, ""), name);
            analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), b);
        }
    }

    /**
     * Values that are not String, Double, Float or Integer, such as Long, Boolean or nested
     * objects, are left out. If parsing fails partway, the event is still logged with whatever
     * keys were copied before the failure.
     */
    public void logJsonBundle(String eventName, String payload) {
        if (analytics == null) return;
        Bundle b = new Bundle();
        try {
            JSONObject obj = new JSONObject(payload);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                if (!TextUtils.isEmpty(k) && obj.has(k)) {
                    Object v = obj.get(k);
                    if (v instanceof String) b.putString(k, (String) v);
                    else if (v instanceof Double) b.putDouble(k, (double) v);
                    else if (v instanceof Float) b.putFloat(k, (float) v);
                    else if (v instanceof Integer) b.putInt(k, (int) v);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
        analytics.logEvent(eventName, b);
    }

    /**
     * Copies six fixed fields from the payload into one event; optString and optDouble give an
     * empty string or NaN for missing fields instead of throwing.
     */
    private void logJsonEvent(String payload) {
        try {
            if (analytics == null) return;
            JSONObject obj = new JSONObject(payload);
            String platform = obj.optString(StringDecoder.decode(new byte[]{}, ""));
            String source = obj.optString(StringDecoder.decode(new byte[]{}, ""));
            String network = obj.optString(StringDecoder.decode(new byte[]{}, ""));
            String adType = obj.optString(StringDecoder.decode(new byte[]{}, ""));
            double revenue = obj.optDouble(StringDecoder.decode(new byte[]{}, ""));
            String adUnit = obj.optString(StringDecoder.decode(new byte[]{}, ""));
            Bundle b = new Bundle();
            b.putString(StringDecoder.decode(new byte[]{}, ""), platform);
            b.putString(StringDecoder.decode(new byte[]{}, ""), source);
            b.putString(StringDecoder.decode(new byte[]{}, ""), network);
            b.putString(StringDecoder.decode(new byte[]{}, ""), adType);
            b.putDouble(StringDecoder.decode(new byte[]{}, ""), revenue);
            b.putString(StringDecoder.decode(new byte[]{}, ""), adUnit);
            analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), b);
        } catch (Exception e) { e.printStackTrace(); }
    }

    private boolean isEnabled() {
        return AdGate.isAllowed();
    }

    /**
     * Same sub-cent carry as the ad sum, but kept under its own key for in-app revenue, so the two
     * remainders never mix.
     */
    private void flushPending(double add) {
        float sum = (float) (AppUtil.getFloat(AdExecutor.getContext(), pendingRevenueKey, 0f) + add);
        if (debugMode) {
            String dbg = StringDecoder.decode(new byte[]{}, "") + sum;
        }
        if (sum >= 0.01f) {
            logRevenue(sum);
            AppUtil.saveFloat(AdExecutor.getContext(), pendingRevenueKey, 0f);
        } else {
            AppUtil.saveFloat(AdExecutor.getContext(), pendingRevenueKey, sum);
        }
    }

    private void logRevenue(double val) {
        String evName = StringDecoder.decode(new byte[]{}, "");
        String usd = StringDecoder.decode(new byte[]{}, "");
        logEventWithValue(evName, usd, val);
    }

    private void logPendingAdRevenue(double val) {
        String evName = StringDecoder.decode(new byte[]{}, "");
        String usd = StringDecoder.decode(new byte[]{}, "");
        logEventWithValue(evName, usd, val);
    }

    /**
     * The analytics event is skipped when init has not run, but the AdjustTracker call below still
     * happens for every value that reaches this method.
     */
    private void logEventWithValue(String plainEvent, String currency, double val) {
        if (analytics != null) {
            Bundle b = new Bundle();
            b.putDouble(StringDecoder.decode(new byte[]{}, ""), val);
            b.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            analytics.logEvent(buildEventName(plainEvent), b);
            if (debugMode) {
                String log = StringDecoder.decode(new byte[]{}, "") + plainEvent;
            }
        }
        AdjustTracker.trackRevenueQuiet(currency, val, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Event names are built from the AdGate prefix, a fixed decoded piece and the given base.
     */
    private String buildEventName(String base) {
        return AdGate.getPrefix() + StringDecoder.decode(new byte[]{}, "") + base;
    }

    // Moves the stored day start forward by whole days once 24 hours have passed
    private static boolean isNewDay() {
        long start = AppUtil.getLong(AdExecutor.getContext(), sessionStartKey, 0L);
        long now = System.currentTimeMillis();
        // Whole hours since the epoch fit easily in an int for current clock values, so the casts
        // do not overflow.
        int startHours = (int) (start / (1000 * 60 * 60));
        int nowHours = (int) (now / (1000 * 60 * 60));
        int hoursPassed = nowHours - startHours;
        if (hoursPassed >= 24) {
            // Skipping whole days keeps the original time of day. For example, a start at hour 100
            // with now at hour 150 gives 50 hours passed; 48 of them are skipped and the new start
            // is hour 148.
            long skip = (hoursPassed / 24) * 24 * 60 * 60 * 1000L;
            long next = start + skip;
            // With no stored start, hoursPassed equals the full hour count since the epoch, so the
            // first call always reports a new day and stores now instead of the epoch plus whole
            // days.
            if (start == 0) next = now;
            AppUtil.saveLong(AdExecutor.getContext(), sessionStartKey, next);
            return true;
        }
        return false;
    }

    /**
     * Each weighted key has its own carried sum under prefix plus key. For example, weight 0.5 and
     * value 0.012 store 0.006; a second 0.012 reaches 0.012, which is logged and reset. The try
     * block inside the loop lets one failing key leave the others unaffected.
     */
    private void distributeRevenue(double val) {
        if (analytics == null) return;
        for (Map.Entry<String, Double> e : weights.entrySet()) {
            try {
                String prov = e.getKey();
                double w = e.getValue();
                String k = prefixedKey(prov);
                float sum = (float) (AppUtil.getFloat(AdExecutor.getContext(), k, 0f) + w * val);
                if (debugMode) {
                    String dbg = StringDecoder.decode(new byte[]{}, "") + sum;
                }
                if (sum >= 0.01f) {
                    Bundle b = new Bundle();
                    b.putDouble(StringDecoder.decode(new byte[]{}, ""), sum);
                    b.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    String evt = StringDecoder.decode(new byte[]{}, "") + prov;
                    analytics.logEvent(buildEventName(evt), b);
                    if (debugMode) {
                        String msg = StringDecoder.decode(new byte[]{}, "") + prov;
                    }
                    AppUtil.saveFloat(AdExecutor.getContext(), k, 0f);
                } else {
                    AppUtil.saveFloat(AdExecutor.getContext(), k, sum);
                }
            } catch (Exception ex) { ex.printStackTrace(); }
        }
    }

    /**
     * Keeps the weighted sums under their own prefixed keys, apart from the fixed keys above;
     * resetDailySums uses the same keys to clear them.
     */
    private String prefixedKey(String name) {
        return prefix + name;
    }
}
