/*
 * Counts app launches and sends retention and engagement events to Firebase Analytics, Adjust and
 * the event logger from AdUtils. onAppLaunch is the entry point. It stores the install time and
 * builds the milestone set through initialize. It resets the period session counter when
 * rollDayIfElapsed advances the stored period start, then bumps the session and alternate counters
 * and fires count-based events. Finally it hands off to trackMilestone and trackLaunchMilestones,
 * which choose events by whole days since install. Firebase events need analytics, which is only
 * created while AdGate.isEnabled() is true; Adjust calls don't depend on it.
 */
package ads.waterfall;

import android.os.Bundle;
import android.text.format.DateUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.britelix.inmobi.sdk.ads.AdGate;

import adsdk.AdUtils;
import app.attribution.AdjustTracker;
import app.device.AppUtil;
import app.track2.Tracker;
import StringDecoder.StringDecoder;

import java.util.HashSet;
import java.util.Set;

public class RetentionTracker {
    private final String tag = StringDecoder.decode(new byte[] {}, "");
    private static final RetentionTracker instance = new RetentionTracker();
    public static RetentionTracker getInstance() { return instance; }
    private static String installTimeKey = "";
    private static String sessionCountKey = "";
    private static String ltvTimeKey = "";
    public static String alternateCountKey = "";
    private static String launchCountKey = "";
    private static String milestoneFlagKey = "";
    /**
     * This stays null until initialize builds it, and trackMilestone returns early while it is
     * null.
     */
    private Set<Integer> milestones;
    private FirebaseAnalytics analytics = null;

    static {
        installTimeKey = StringDecoder.decode(new byte[] {}, "");
        sessionCountKey = StringDecoder.decode(new byte[] {}, "");
        ltvTimeKey = StringDecoder.decode(new byte[] {}, "");
        alternateCountKey = StringDecoder.decode(new byte[] {}, "");
        launchCountKey = StringDecoder.decode(new byte[] {}, "");
        milestoneFlagKey = StringDecoder.decode(new byte[] {}, "");
    }

    private RetentionTracker() {
        // Constructor kosong, tidak ada logika SDK
    }

    // Geser awal periode ke kelipatan 24 jam terakhir bila sudah lewat satu hari
    private boolean rollDayIfElapsed() {
        // When at least 24 hour buckets have passed, the period start moves forward by whole days,
        // keeping its time of day. For example, a start at hour 100 and now at hour 150 give a
        // diff of 50 and 2 days, so the new start is the old start plus 48 hours.
        long prevTime = AppUtil.getLong(AdUtils.getApplication(), ltvTimeKey, 0L);
        long currentTime = System.currentTimeMillis();

        int prevHour = (int) (prevTime / DateUtils.HOUR_IN_MILLIS);
        int currHour = (int) (currentTime / DateUtils.HOUR_IN_MILLIS);
        int hourDiff = currHour - prevHour;

        if (hourDiff >= 24) {
            int days = hourDiff / 24;
            long delta = days * DateUtils.DAY_IN_MILLIS;
            long newStartTime = prevTime + delta;

            // With no stored start, hourDiff is the whole epoch hour count, so the start is set to
            // now instead. The method returns true, and on the first launch the caller resets the
            // session count.
            if (prevTime == 0L) {
                newStartTime = currentTime;
            }

            AppUtil.saveLong(AdUtils.getApplication(), ltvTimeKey, newStartTime);
            return true;
        }

        return false;
    }

    private void initialize() {
        // The install time is written only once, and later launches keep the first value.
        long installTime = AppUtil.getLong(AdUtils.getApplication(), installTimeKey, 0L);
        if (installTime == 0L) {
            AppUtil.saveLong(AdUtils.getApplication(), installTimeKey, System.currentTimeMillis());
        }

        if (milestones == null) {
            milestones = new HashSet<>();
            milestones.add(3);
            milestones.add(5);
            milestones.add(10);
            milestones.add(15);
            milestones.add(20);
            milestones.add(25);
            milestones.add(30);
        }

        initAnalytics();
    }

    private void trackMilestone(int sessionCount) {
        // Only session counts in the set are handled, and all other counts return here.
        if (milestones == null || !milestones.contains(sessionCount)) {
            return;
        }

        long daysSinceInstall = daysSinceInstall();
        // Only install day and day 2 send events; day 1 and days after 2 send nothing. On day 0,
        // counts 3, 5, 10 and 15 log to Firebase if present and quietly to Adjust, while 20, 25
        // and 30 go only to Adjust through trackEvent.
        if (daysSinceInstall == 0) {
            if (sessionCount == 3) {
                if (analytics != null) {
                    analytics.logEvent(StringDecoder.decode(new byte[] {}, ""), null);
                }
                AdjustTracker.trackEventQuiet(StringDecoder.decode(new byte[] {}, ""));
            } else if (sessionCount == 5) {
                if (analytics != null) {
                    analytics.logEvent(StringDecoder.decode(new byte[] {}, ""), null);
                }
                AdjustTracker.trackEventQuiet(StringDecoder.decode(new byte[] {}, ""));
            } else if (sessionCount == 10) {
                if (analytics != null) {
                    analytics.logEvent(StringDecoder.decode(new byte[] {}, ""), null);
                }
                AdjustTracker.trackEventQuiet(StringDecoder.decode(new byte[] {}, ""));
            } else if (sessionCount == 15) {
                if (analytics != null) {
                    analytics.logEvent(StringDecoder.decode(new byte[] {}, ""), null);
                }
                AdjustTracker.trackEventQuiet(StringDecoder.decode(new byte[] {}, ""));
            } else if (sessionCount == 20) {
                AdjustTracker.trackEvent(StringDecoder.decode(new byte[] {}, ""));
            } else if (sessionCount == 25) {
                AdjustTracker.trackEvent(StringDecoder.decode(new byte[] {}, ""));
            } else if (sessionCount == 30) {
                AdjustTracker.trackEvent(StringDecoder.decode(new byte[] {}, ""));
            }
        } else if (daysSinceInstall == 2) {
            if (sessionCount == 3) {
                if (analytics != null) {
                    analytics.logEvent(StringDecoder.decode(new byte[] {}, ""), null);
                }
                AdjustTracker.trackEventQuiet(StringDecoder.decode(new byte[] {}, ""));
            } else if (sessionCount == 5) {
                if (analytics != null) {
                    analytics.logEvent(StringDecoder.decode(new byte[] {}, ""), null);
                }
                AdjustTracker.trackEventQuiet(StringDecoder.decode(new byte[] {}, ""));
            } else if (sessionCount == 10) {
                if (analytics != null) {
                    analytics.logEvent(StringDecoder.decode(new byte[] {}, ""), null);
                }
                AdjustTracker.trackEventQuiet(StringDecoder.decode(new byte[] {}, ""));
            }
        }
    }

    private void trackLaunchMilestones(boolean shouldIncrement) {
        long daysSince = daysSinceInstall();
        // Launch milestones apply only on install day and the day after.
        if (daysSince > 1) return;

        // This returns before counting, so launches made while Firebase is off are never added to
        // the launch count.
        if (analytics == null) return;

        int currentLaunchCount = AppUtil.getInt(AdUtils.getApplication(), launchCountKey, 0);

        // On install day a launch is only counted, and nothing is logged that day. With
        // shouldIncrement false on day 0, execution falls through but the day 1 check below fails,
        // so nothing happens.
        if (daysSince == 0 && shouldIncrement) {
            AppUtil.saveInt(AdUtils.getApplication(), launchCountKey, currentLaunchCount + 1);
            return;
        }

        if (currentLaunchCount < 3) return;

        // On day 1 the events run once, and each threshold reached logs its own event
        // cumulatively. With 9 launches, thresholds 3, 5 and 8 match and three events are logged.
        // The flag is set after the loop, which stops repeats.
        if (daysSince == 1 && !AppUtil.getBoolean(AdUtils.getApplication(), milestoneFlagKey, false)) {
            int[] thresholds = new int[]{3, 5, 8, 12, 15, 20, 25};

            for (int i = 0; i < thresholds.length; i++) {
                int count = thresholds[i];
                if (currentLaunchCount >= count) {
                    String eventName;
                    switch (i) {
                        case 0:
                            eventName = StringDecoder.decode(new byte[] {}, "");
                            break;
                        case 1:
                            eventName = StringDecoder.decode(new byte[] {}, "");
                            break;
                        case 2:
                            eventName = StringDecoder.decode(new byte[] {}, "");
                            break;
                        case 3:
                            eventName = StringDecoder.decode(new byte[] {}, "");
                            break;
                        case 4:
                            eventName = StringDecoder.decode(new byte[] {}, "");
                            break;
                        case 5:
                            eventName = StringDecoder.decode(new byte[] {}, "");
                            break;
                        case 6:
                            eventName = StringDecoder.decode(new byte[] {}, "");
                            break;
                        default:
                            eventName = "";
                            break;
                    }
                    analytics.logEvent(eventName, null);
                }
            }

            AppUtil.saveBoolean(AdUtils.getApplication(), milestoneFlagKey, true);
        }
    }

    private long daysSinceInstall() {
        long installTime = AppUtil.getLong(AdUtils.getApplication(), installTimeKey, 0L);
        // With no stored install time the result is 0, so the caller treats this as install day.
        if (installTime == 0) return 0;

        long now = System.currentTimeMillis();
        long diff = now - installTime;
        // Integer division floors the result, so 47 hours after install gives 1.
        return diff / DateUtils.DAY_IN_MILLIS;
    }

    public void initAnalytics() {
        // Firebase is only created while the gate is enabled. A later call, made once the gate is
        // on, still creates it, because analytics stays null until then.
        if (AdGate.isEnabled() && analytics == null) {
            analytics = FirebaseAnalytics.getInstance(AdUtils.getApplication());
        }
    }

    public void checkLaunchMilestones() {
        // Runs the day 1 launch check without adding a launch.
        trackLaunchMilestones(false);
    }

    public void onAppLaunch() {
        try {
            StringDecoder.decode(new byte[] {}, "");
            initialize();

            // The reset happens before the increment, so the first launch of a new period counts
            // as 1.
            if (rollDayIfElapsed()) {
                AppUtil.saveInt(AdUtils.getApplication(), sessionCountKey, 0);
            }

            int currentSessions = AppUtil.getInt(AdUtils.getApplication(), sessionCountKey, 0) + 1;
            AppUtil.saveInt(AdUtils.getApplication(), sessionCountKey, currentSessions);

            // The alternate counter is never reset in this class, so it keeps growing across
            // periods.
            int currentAlternateCount = AppUtil.getInt(AdUtils.getApplication(), alternateCountKey, 0) + 1;
            AppUtil.saveInt(AdUtils.getApplication(), alternateCountKey, currentAlternateCount);

            // These checks match exact counts, so each period can fire them again when its count
            // reaches 5 or 8.
            if (currentSessions == 5) {
                AdjustTracker.trackEventQuiet(StringDecoder.decode(new byte[] {}, ""));
            }

            if (currentSessions == 8) {
                AdjustTracker.trackEventQuiet(StringDecoder.decode(new byte[] {}, ""));
            }

            try {
                // Once the alternate count reaches 8, every later launch logs this event whenever
                // the logger exists. The inner try keeps a failure here from skipping the
                // milestone calls below.
                if (currentAlternateCount >= 8 && AdUtils.getEventLogger() != null) {
                    float totalLtv = AppUtil.getFloat(AdUtils.getApplication(), StringDecoder.decode(new byte[] {}, ""), 0.0F);

                    Bundle params = new Bundle();
                    params.putString(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
                    // The stored float is multiplied by 7.85, so a stored 2.0 is sent as 15.7.
                    params.putFloat(StringDecoder.decode(new byte[] {}, ""), totalLtv * 7.85F);
                    params.putString(StringDecoder.decode(new byte[] {}, ""), Tracker.getStoredId());
                    params.putString(StringDecoder.decode(new byte[] {}, ""), Tracker.getUserKey());
                    params.putLong(StringDecoder.decode(new byte[] {}, ""), System.currentTimeMillis());

                    AdUtils.getEventLogger().logEvent(StringDecoder.decode(new byte[] {}, ""), params);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The milestone check gets this period's session count, and launch tracking is asked
            // to count this launch.
            trackMilestone(currentSessions);
            trackLaunchMilestones(true);
        } catch (Exception e) {
            // Any failure is printed and ends the rest of the launch handling.
            e.printStackTrace();
        }
    }
}
