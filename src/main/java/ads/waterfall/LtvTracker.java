/*
 * Sends one-time retention events to Firebase Analytics and Adjust when the app is used between 25
 * and 48 whole hours after a stored start time. A single shared instance holds the Firebase
 * handle. initAnalytics must run before trackLtv for the Firebase event to be sent; the Adjust
 * path runs either way. Each path reads the hour gap from hoursSinceLtvStart, which stores the
 * start time on its first call. Each path also keeps its own stored flag, so each event is sent at
 * most once.
 */
package ads.waterfall;

import android.text.format.DateUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.britelix.inmobi.sdk.ads.AdExecutor;

import adsdk.AdUtils;
import app.attribution.AdjustTracker;
import app.device.AppUtil;
import StringDecoder.StringDecoder;

public class LtvTracker {
    private final String tag = StringDecoder.decode(new byte[] {}, "");
    private static final LtvTracker instance = new LtvTracker();

    public static LtvTracker getInstance() { return instance; }

    public boolean ltvSent = false;
    private FirebaseAnalytics analytics = null;
    private static String firebaseFlagKey = "KEY_FIREBASE_RETENTION_FLAG";
    private static String adjustFlagKey = "KEY_ADJUST_RETENTION_FLAG";
    private static String ltvTimeKey = "KEY_FIREBASE_RETENTION_LTV_TIME_24H";

    static {
        // The static block reassigns all three keys, so the strings in the field initializers are
        // not the ones used for storage.
        firebaseFlagKey = StringDecoder.decode(new byte[] {}, "");
        adjustFlagKey = StringDecoder.decode(new byte[] {}, "");
        ltvTimeKey = StringDecoder.decode(new byte[] {}, "");
    }

    private LtvTracker() {
        // Constructor kosong, tidak ada logika SDK
    }

    public void initAnalytics() {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(AdUtils.getApplication());
        }
    }

    public void trackLtv() {
        // Firebase runs first, but it returns early while analytics is null. In that case the
        // Adjust path is the first caller of hoursSinceLtvStart and stores the start time.
        trackFirebaseLtv();
        trackAdjustLtv();
    }

    private void trackFirebaseLtv() {
        if (analytics == null) return;

        int currentHours = hoursSinceLtvStart();
        // The window holds hours 25 to 48 inclusive. With a start at hour 1000, hour 1025 gives 25
        // and qualifies, while hour 1024 gives 24 and does not.
        if (currentHours > 24 && currentHours <= 48) {
            boolean hadPrevFirebase = AppUtil.getBoolean(AdExecutor.getApplication(), firebaseFlagKey, false);
            if (!hadPrevFirebase) {
                analytics.logEvent(StringDecoder.decode(new byte[] {}, ""), null);
                // The flag is written only after the event is logged, so later calls inside the
                // window skip the event.
                AppUtil.saveBoolean(AdExecutor.getApplication(), firebaseFlagKey, true);
            }
        }
    }

    public void trackAdjustLtv() {
        int currentHours = hoursSinceLtvStart();
        // This uses the same window as the Firebase path but a separate flag, so Adjust can fire
        // even when Firebase never does.
        if (currentHours > 24 && currentHours <= 48) {
            boolean hadPrevAdjust = AppUtil.getBoolean(AdExecutor.getApplication(), adjustFlagKey, false);
            if (!hadPrevAdjust) {
                AdjustTracker.trackEvent(StringDecoder.decode(new byte[] {}, ""));
                AppUtil.saveBoolean(AdExecutor.getApplication(), adjustFlagKey, true);
            }
        }
    }

    // Menyimpan waktu mulai saat pertama dipanggil
    private int hoursSinceLtvStart() {
        // Both times are cut down to whole epoch hours, so the difference counts hour boundaries
        // crossed. A start at 10:59 and a current time of 11:01 give 1.
        long ltvStart = AppUtil.getLong(AdExecutor.getApplication(), ltvTimeKey, 0L);
        long now = System.currentTimeMillis();
        int nowHours = (int) (now / DateUtils.HOUR_IN_MILLIS);
        int startHours = (int) (ltvStart / DateUtils.HOUR_IN_MILLIS);

        // On the first call ltvStart is 0, so startHours is 0 and the result is the full epoch
        // hour count, far above 48. No event fires on that call, but the current time is saved for
        // later calls.
        if (ltvStart == 0) {
            StringDecoder.decode(new byte[] {}, "");
            AppUtil.saveLong(AdExecutor.getApplication(), ltvTimeKey, now);
        }
        return nowHours - startHours;
    }
}
