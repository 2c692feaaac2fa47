/*
 * Checks when RetentionTracker and LtvTracker send milestone and lifetime-value events, counting
 * the names recorded on the Firebase, Adjust and Facebook SDK classes. setUp gives every pref key
 * its own name and clears PrefsStore's static prefs and the Firebase names. It then sets Adjust's
 * extra params, notes how many Adjust events already exist, and initialises both trackers'
 * analytics.
 */
package ads.waterfall;

import static org.junit.Assert.assertEquals;

import com.adjust.sdk.Adjust;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import app.attribution.AdjustTracker;
import app.device.AppUtil;
import app.prefs.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class RetentionTest {

    private final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(null);
    private final RetentionTracker retention = RetentionTracker.getInstance();
    private final LtvTracker ltv = LtvTracker.getInstance();
    private int adjustEvents;

    @Before
    public void keysOfTheirOwn() throws Exception {
        // The pref keys are hidden strings, all empty; here they get names of their own, as decoded keys would.
        for (String key : new String[]{"installTimeKey", "sessionCountKey", "ltvTimeKey", "alternateCountKey",
                "launchCountKey", "milestoneFlagKey"}) {
            ReflectionHelpers.setStaticField(RetentionTracker.class, key, key);
        }
        for (String key : new String[]{"firebaseFlagKey", "adjustFlagKey", "ltvTimeKey"}) {
            ReflectionHelpers.setStaticField(LtvTracker.class, key, "ltv." + key);
        }
        ReflectionHelpers.setStaticField(PrefsStore.class, "prefs", null);
        analytics.names.clear();
        AdjustTracker.setExtraParams(Collections.singletonMap("", "milestone-token"));
        adjustEvents = Adjust.events.size();
        // as adsdk.AdManager's start does
        retention.initAnalytics();
        ltv.initAnalytics();
    }

    @Test
    public void sessionMilestonesFireAtTheirCounts() {
        AppEventsLogger facebook = AdExecutor.getEventLogger();
        int facebookEvents = facebook.names.size();
        // Three launches reach the first session milestone, giving one Firebase name and one
        // Adjust event.
        for (int i = 0; i < 3; i++) retention.onAppLaunch();
        assertEquals(1, analytics.names.size());
        // Adjust's event list is static and not cleared here, so counts are taken against the
        // number noted in setUp.
        assertEquals(adjustEvents + 1, Adjust.events.size());
        retention.onAppLaunch();
        retention.onAppLaunch();
        // the fifth session's milestone, and the Adjust event for reaching five sessions
        assertEquals(2, analytics.names.size());
        assertEquals(adjustEvents + 3, Adjust.events.size());
        for (int i = 0; i < 3; i++) retention.onAppLaunch();
        // from eight launches on, the lifetime value goes to Facebook too; Adjust hears of the eighth session once
        assertEquals(facebookEvents + 1, facebook.names.size());
        assertEquals(adjustEvents + 4, Adjust.events.size());
    }

    @Test
    public void launchMilestonesFireOnceOnTheSecondDay() {
        // An install 25 hours ago puts the app past its first day, and a stored count of 5
        // launches meets the launch milestones.
        AppUtil.saveLong(AdExecutor.getContext(), "installTimeKey", System.currentTimeMillis() - 25 * 3600_000L);
        AppUtil.saveInt(AdExecutor.getContext(), "launchCountKey", 5);
        retention.checkLaunchMilestones();
        assertEquals(2, analytics.names.size());
        // A second check adds nothing, so the milestones already sent are remembered.
        retention.checkLaunchMilestones();
        assertEquals(2, analytics.names.size());
    }

    @Test
    public void ltvEventFiresOnceBetween24And48Hours() {
        AppUtil.saveLong(AdExecutor.getContext(), "ltv.ltvTimeKey", System.currentTimeMillis() - 23 * 3600_000L);
        // At 23 hours the mark is short of 24, so nothing is sent.
        ltv.trackLtv();
        assertEquals(0, analytics.names.size());
        AppUtil.saveLong(AdExecutor.getContext(), "ltv.ltvTimeKey", System.currentTimeMillis() - 30 * 3600_000L);
        ltv.trackLtv();
        // At 30 hours, inside 24 to 48, the first call sends one Firebase and one Adjust event and
        // the second call sends none.
        ltv.trackLtv();
        assertEquals(1, analytics.names.size());
        assertEquals(adjustEvents + 1, Adjust.events.size());
    }

}
