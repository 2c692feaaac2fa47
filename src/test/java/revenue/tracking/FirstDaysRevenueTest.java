/*
 * Checks what RevenueTracker logs through the event logger. Ad revenue in the first days after
 * install is logged, and a day's accumulated sum is sent once when a later day begins. A purchase
 * is logged at its store price only while AdGate.enabled is true. Counts are read relative to
 * before, so events logged earlier are ignored. @Before gives every pref key a distinct value and
 * clears PrefsStore's prefs, and @After restores the gate and empties the store catalog.
 */
package revenue.tracking;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.britelix.inmobi.sdk.ads.AdExecutor;
import com.britelix.inmobi.sdk.ads.AdGate;
import com.facebook.appevents.AppEventsLogger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.billing.BillingCallback;
import app.billing.BillingFacade;
import app.device.AppUtil;
import app.prefs.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class FirstDaysRevenueTest {

    private final RevenueTracker tracker = RevenueTracker.getInstance();
    private final AppEventsLogger facebook = AdExecutor.getEventLogger();
    /**
     * JUnit builds a new instance for each test, so this size is taken again before every test.
     */
    private final int before = facebook.names.size();

    @Before
    public void keysOfTheirOwn() throws Exception {
        // The pref keys are hidden strings, all empty; here they get names of their own, as decoded keys would.
        for (String key : new String[]{"dayOneFlagKey", "dayTwoFlagKey", "dayThreeFlagKey", "installTimeKey",
                "accumulatedRevenueKey", "secondAccumulatedKey", "thirdAccumulatedKey", "dailyAccumulatedKey"}) {
            // Each static field is set to its own name, so writes made by the test, such as
            // saveLong under "installTimeKey" below, reach the pref the tracker reads.
            ReflectionHelpers.setStaticField(RevenueTracker.class, key, key);
        }
        // Clears PrefsStore's static prefs so that no prefs object from an earlier test is reused.
        ReflectionHelpers.setStaticField(PrefsStore.class, "prefs", null);
    }

    @After
    public void reset() {
        AdGate.enabled = true;
        BillingClient.storeProducts.clear();
    }

    @Test
    public void firstDaysAdRevenueGoesToFacebookWithEachDaysSumOnce() {
        AdGate.enabled = false;
        // On day one the revenue is logged at once: 0.5 × 7.85 = 3.925.
        tracker.trackAdRevenue("{\"\":0.5}");
        assertEquals(before + 1, facebook.names.size());
        assertEquals(0.5 * 7.85, facebook.values.get(before), 1e-4);
        Context context = AdExecutor.getContext();
        // Backdating the install by 30 hours puts the following revenues on the second day.
        AppUtil.saveLong(context, "installTimeKey", System.currentTimeMillis() - 30 * 3600_000L);
        tracker.trackAdRevenue("{\"\":0.25}");
        tracker.trackAdRevenue("{\"\":0.25}");
        // on the second day each revenue has its event, and the first day's sum goes once
        assertEquals(before + 4, facebook.names.size());
        // The event at before + 2 is the first day's sum, 0.5 × 7.85, sent once between the two
        // day-two revenue events at before + 1 and before + 3.
        assertEquals(0.5 * 7.85, facebook.values.get(before + 2), 1e-4);
        // The stored value is 1, which equals all three revenues, 0.5 + 0.25 + 0.25.
        assertEquals(1f, AppUtil.getFloat(context, "secondAccumulatedKey", 0f), 1e-6);
    }

    @Test
    public void purchaseGoesToFacebookAtItsStorePriceWhileTheGateIsOn() throws Exception {
        // Runs pending main-looper work before billing is set up.
        ShadowLooper.idleMainLooper();
        // as the purchase coordinator (AdEventManager) registers itself
        BillingFacade.register(new BillingCallback() {
            public void onPurchaseSucceeded(BillingResult result, Purchase purchase, String skuType) {}
            public void onSubscriptionPurchased(String purchaseJson) {}
            public void onBillingError(String message) {}
            public void onInAppPurchased(String purchaseJson, String signature) {}
            public void onReady() {}
        });
        // The fake catalog lists "gems" at 1,990,000 micros, which the logged value shows as 1.99.
        BillingClient.storeProducts.put("gems", new ProductDetails("gems", "inapp", "Gems", "$1.99", 1_990_000L, "USD"));
        // Adding the sku starts a product query, and idling lets its result arrive before the
        // purchase is tracked.
        BillingFacade.addSkus(new String[]{"gems"}, null);
        ShadowLooper.idleMainLooper();
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.7\",\"productIds\":[\"gems\"],\"purchaseState\":1}", "sig");
        tracker.trackPurchase(purchase, "gems", "gems");
        assertEquals(before + 1, facebook.names.size());
        assertEquals(1.99, facebook.values.get(before), 1e-9);
        AdGate.enabled = false;
        // With the gate off the same purchase logs nothing, so the count stays at before + 1.
        tracker.trackPurchase(purchase, "gems", "gems");
        assertEquals(before + 1, facebook.names.size());
    }
}
