/*
 * Counts how often an ad placement has been shown and decides whether it may show again. The
 * constructor reads the total count from PrefsStore, and every change writes it back. The session
 * count lives only in memory and is cleared by resetSession or a pending resetOnShow. Subclasses
 * supply canShow, isLoaded and getActivity, and shouldShow combines canShow with the caps. showAd
 * and trackImpression each store the current time under the unit key through AppUtil.
 */
package ads.core;

import android.app.Activity;
import android.content.Context;

import app.device.AppUtil;
import app.prefs.PrefsStore;
import app.track2.Tracker;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import StringDecoder.StringDecoder;

public abstract class CappedAd {
    private Context context;
    /**
     * A limit of zero or below, including the default -1, turns that cap off.
     */
    private int maxTotal = -1;
    private int maxSession = -1;
    private int totalCount = 0;
    private int sessionCount = 0;
    private long lastShownAt = 0;

    private boolean resetOnShow = false;
    private String placementId = "";
    private String unitId = "";

    private static final String cacheKeyPrefix = StringDecoder.decode(new byte[]{}, "");

    public static String unitKeyPrefix = StringDecoder.decode(new byte[]{}, "");
    private static String placementKeyPrefix = StringDecoder.decode(new byte[]{}, "");

    public abstract boolean canShow();
    public abstract boolean isLoaded();
    public abstract Activity getActivity();

    public CappedAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        // Only the total is restored from storage; sessionCount starts at zero for every new
        // instance.
        this.totalCount = PrefsStore.getInt(context, getPlacementKey(), 0);
    }

    private String getPlacementKey() {
        return placementKeyPrefix + placementId;
    }

    private void saveCounts() {
        PrefsStore.putInt(context, getPlacementKey(), totalCount);
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getUnitId() {
        return this.unitId;
    }

    public void resetSession() {
        this.sessionCount = 0;
    }

    public boolean isCapReached() {
        long now = System.currentTimeMillis();
        // Example: maxTotal 5 with totalCount 5 gives true. With maxTotal -1, the total cap never
        // counts as reached, whatever totalCount is.
        boolean totalReached = maxTotal > 0 && totalCount >= maxTotal;
        boolean sessionReached = maxSession > 0 && sessionCount >= maxSession;
        boolean result = totalReached || sessionReached;

        String debug = StringDecoder.decode(new byte[]{}, "") + placementId
                + StringDecoder.decode(new byte[]{}, "") + result
                + StringDecoder.decode(new byte[]{}, "") + (now - lastShownAt)
                + StringDecoder.decode(new byte[]{}, "") + totalCount
                + StringDecoder.decode(new byte[]{}, "") + maxTotal
                + StringDecoder.decode(new byte[]{}, "") + sessionCount
                + StringDecoder.decode(new byte[]{}, "") + maxSession;

        return result;
    }

    public String getUnitKey() {
        return unitKeyPrefix + unitId;
    }

    public void recordShow() {
        sessionCount++;
        totalCount++;
        lastShownAt = System.currentTimeMillis();
        // resetOnShow is one-shot: the session restarts right after this show is counted, leaving
        // sessionCount at 0, and the flag clears.
        if(resetOnShow) {
            resetSession();
            this.resetOnShow = false;
        }
        // Only totalCount is persisted; sessionCount and lastShownAt are not.
        saveCounts();
    }

    public void setMaxTotal(int maxTotal) {
        this.maxTotal = maxTotal;
    }

    public void showAd(Activity activity, int reward, int remaining, int placementType, int zoneId) {
        // Stores the show time under getUnitKey(), using the context from AdExecutor. Because the
        // key is built from unitId, setUnitId should be called first.
        Context context = AdExecutor.getContext();
        AppUtil.saveLong(context, getUnitKey(), System.currentTimeMillis());
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    protected void reportEvent(String eventName, String eventTag, String eventLabel, String eventClass, String eventDomain, double eventValue, String extra1, String extra2, String extra3, String extra4) {
        Tracker.sendDetailedEvent(eventName, eventTag, eventLabel, eventClass, eventDomain, eventValue, extra1, extra2, extra3, extra4);
    }

    public void setResetOnShow(boolean resetOnShow) {
        this.resetOnShow = resetOnShow;
    }

    public void setMaxSession(int maxSession) {
        this.maxSession = maxSession;
    }

    public boolean shouldShow() {
        return canShow() && !isCapReached();
    }

    public boolean isNearCap() {
        // True one show before either cap. Example: maxSession 3 with sessionCount 2 gives true,
        // and so does maxTotal 1 with totalCount 0.
        boolean sessionNear = maxSession > 0 && sessionCount >= maxSession - 1;
        boolean totalNear = maxTotal > 0 && totalCount >= maxTotal - 1;
        boolean result = sessionNear || totalNear;
        String debug = placementId + StringDecoder.decode(new byte[]{}, "") + result;
        return result;
    }

    public void trackImpression() {
        Context context = AdExecutor.getContext();
        AppUtil.saveLong(context, getUnitKey(), System.currentTimeMillis());
    }

    public void resetCounts() {
        // Clears both counts and persists the zero total.
        this.sessionCount = 0;
        this.totalCount = 0;
        saveCounts();
    }
}
