/*
 * Each promo keeps its last show time under its id, in one preferences file named after the class;
 * canShow compares that time with a duration held only in memory, so every new instance starts
 * stopped with duration 0.
 */
package app.promo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Paces one promo's impressions: it may show once started, and again only when its duration
 * has passed since the last recorded show. The last show is kept across restarts.
 */
public class ImpressionTimer {
    private final SharedPreferences prefs;
    private final String promoId;
    private boolean started;
    private int sortOrder;
    private int durationMillis;

    public ImpressionTimer(Application application, String promoId) {
        // All timers share this file, so two timers with the same promoId pace each other.
        this.prefs = application.getSharedPreferences(ImpressionTimer.class.getName(), Context.MODE_PRIVATE);
        this.promoId = promoId;
    }

    public void start() {
        started = true;
    }

    public void recordShow() {
        prefs.edit().putLong(promoId, System.currentTimeMillis()).apply();
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setDuration(int durationMillis) {
        this.durationMillis = durationMillis;
    }

    public boolean canShow() {
        if (!started) {
            return false;
        }
        long lastShow = prefs.getLong(promoId, 0);
        // A duration of 0 or less never blocks; with duration 60,000 and a show 45,000 ms ago the
        // answer is false, and a promo never shown reads 0, so it passes.
        return durationMillis <= 0 || System.currentTimeMillis() - lastShow >= durationMillis;
    }
}
