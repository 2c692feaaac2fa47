/*
 * Decides whether an ad placement may show by checking two independent limits: a minimum time gap
 * after the last show, and a maximum stored count. The constructor loads the count from
 * PrefsStore, and recordShow and reset save it. lastShownAt stays in memory only, so a new
 * instance starts with no time window in force. isAllowed is the only public check.
 */
package ads.core;

import android.content.Context;

import app.prefs.PrefsStore;
import StringDecoder.StringDecoder;

public class FrequencyCapper {
    private final String keySuffix = StringDecoder.decode(new byte[]{}, "");
    private int windowSeconds = -1;
    private int maxCount = -1;
    private long lastShownAt = 0;
    private int count = 0;
    private String placementId = "";
    private Context context;
    private static String keyPrefix = StringDecoder.decode(new byte[]{}, "");

    public FrequencyCapper(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        this.count = PrefsStore.getInt(context, storageKey(), 0);
    }

    private String storageKey() {
        return keyPrefix + placementId;
    }

    private void saveCount() {
        PrefsStore.putInt(context, storageKey(), count);
    }

    private boolean isCapped() {
        long now = System.currentTimeMillis();
        boolean capReached = false;

        // A window of zero or below turns the time check off. Before any show, lastShownAt is 0,
        // so the elapsed time is huge and the window does not block.
        if (windowSeconds > 0) {
            long elapsedMillis = now - lastShownAt;
            // The long literal makes the multiplication use long arithmetic, so large windows do
            // not overflow int.
            long windowMillis = windowSeconds * 1000L;
            // Example: windowSeconds 30 and a last show 12 s ago gives 12000 <= 30000, which is
            // capped. At exactly 30000 ms it is still capped.
            if (elapsedMillis <= windowMillis) {
                capReached = true;
            }
        }

        // maxCount 0 or -1 leaves the count unlimited; maxCount 3 caps once count reaches 3.
        if (maxCount > 0 && count >= maxCount) {
            capReached = true;
        }

        String debug = StringDecoder.decode(new byte[]{}, "") + placementId
                + StringDecoder.decode(new byte[]{}, "") + capReached
                + StringDecoder.decode(new byte[]{}, "") + (now - lastShownAt)
                + StringDecoder.decode(new byte[]{}, "") + windowSeconds
                + StringDecoder.decode(new byte[]{}, "") + count
                + StringDecoder.decode(new byte[]{}, "") + maxCount;

        return capReached;
    }

    /**
     * Clears only the count; lastShownAt is kept, so the time window still applies.
     */
    public void reset() {
        this.count = 0;
        saveCount();
    }

    public void recordShow() {
        count++;
        lastShownAt = System.currentTimeMillis();
        saveCount();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setWindowSeconds(int windowSeconds) {
        this.windowSeconds = windowSeconds;
    }

    public boolean isAllowed() {
        return !isCapped();
    }
}
