/*
 * Runs BillingFacade against a BillingClient whose products and purchases are static collections
 * that the test fills, and the registered callback turns each result into an entry in a list.
 * Before each test the app is started and the looper idled so the facade's init has run, and then
 * the callback is registered. After each test the store is emptied, because the static collections
 * would otherwise carry over into the next test. Store queries finish only when the main looper is
 * idled. Tracked events go to a local ReportServer and are counted by their currency.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.track2.Tracker;
import com.android.game.MainActivity;
import reportserver.ReportServer;

/** Billing from the start's wiring (GameApplication -> AppInitializer -> BillingFacade.init) against the unpaid stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingFacadeTest {
    /**
     * Gets a fixed label for each callback other than a delivery; only the order and count of
     * labels matter.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Purchases passed to onPurchaseSucceeded, in order.
     */
    private final List<Purchase> delivered = new ArrayList<>();

    @Before
    public void startAndRegister() {
        RuntimeEnvironment.getApplication();
        // Idling runs the work the init posted before the callback is registered.
        ShadowLooper.idleMainLooper();
        BillingFacade.register(new BillingCallback() {
            public void onPurchaseSucceeded(BillingResult result, Purchase purchase, String skuType) {
                delivered.add(purchase);
            }
            public void onSubscriptionPurchased(String purchaseJson) {
                calls.add("consumed");
            }
            public void onBillingError(String message) {
                calls.add("failed");
            }
            public void onInAppPurchased(String purchaseJson, String signature) {
                calls.add("event");
            }
            public void onReady() {
                calls.add("ready");
            }
        });
    }

    @After
    public void emptyStore() {
        BillingClient.storeProducts.clear();
        BillingClient.storePurchases.clear();
    }

    private static void addProduct(String id, String currency) {
        // Price is 990000 micros, shown as "$0.99", in the given currency; the currency is what
        // lets each test's events be told apart later.
        BillingClient.storeProducts.put(id, new ProductDetails(id, "inapp", "Gems", "$0.99", 990_000L, currency));
        BillingFacade.addSkus(new String[]{id}, null);
        // The details query is still pending until the looper runs, so the facade is not ready
        // yet.
        assertFalse(BillingFacade.isReady());
        ShadowLooper.idleMainLooper();
    }

    private static Purchase purchase(String id, int state) throws Exception {
        // Builds the purchase JSON by hand with order "GPA.1", one product id, the given
        // purchaseState and the token "token-<id>"; these tests use state 1 for paid and state 2
        // for pending.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"productIds\":[\"" + id + "\"],\"purchaseState\":" + state
                + ",\"purchaseToken\":\"token-" + id + "\"}", "signature");
        // Once in storePurchases, the purchase shows up in the store's next purchase query.
        BillingClient.storePurchases.add(purchase);
        return purchase;
    }

    @Test
    public void addSkusQueriesDetailsFromTheStore() {
        addProduct("gems_small", "USD");
        assertTrue(calls.contains("ready"));
        assertTrue(BillingFacade.isReady());
        assertEquals(990_000L, BillingFacade.getPriceMicros("gems_small"));
        assertEquals("$0.99", BillingFacade.getPrice("gems_small"));
        assertEquals("USD", BillingFacade.getCurrencyCode("gems_small"));
        // An id with no details gives 0 micros instead of failing.
        assertEquals(0L, BillingFacade.getPriceMicros("unknown_sku"));
    }

    @Test
    public void launchedFlowEndsUnpaidAsFailureAndTrackedEvents() throws Exception {
        addProduct("gems_launch", "EUR");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReportServer server = new ReportServer();
        Tracker.setServerUrls(server.url(), server.url());
        ShadowLooper.idleMainLooper();
        // Drops "ready" and earlier labels, so only the flow's own result is compared.
        calls.clear();
        BillingFacade.launchPurchaseFlow(activity, "gems_launch", "user-1", "42", "payload");
        // The flow's result is delivered on the looper, not during launchPurchaseFlow.
        assertTrue(calls.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("failed"), calls);
        assertTrue(delivered.isEmpty());
        // requested, launched, failed: the events' fields are under hidden (empty) keys, so each shows its currency
        for (int i = 0; i < 50 && eventsIn(server, "EUR") < 3; i++) {
            Tracker.flushQueue();
            Thread.sleep(100);
        }
        // Stopping the server first means the final count is taken over the batches received up to
        // that point.
        server.stop();
        assertEquals(3, eventsIn(server, "EUR"));
    }

    /**
     * Counts, across all batches, the events whose nested fields object carries the given
     * currency; events with no json object or no fields object are skipped.
     */
    private static int eventsIn(ReportServer server, String currency) throws Exception {
        int count = 0;
        for (String batch : server.batches) {
            JSONArray events = new JSONObject(batch).getJSONArray("events");
            for (int i = 0; i < events.length(); i++) {
                JSONObject json = events.getJSONObject(i).getJSONObject("data").optJSONObject("json");
                JSONObject fields = json == null ? null : json.optJSONObject("");
                if (fields != null && currency.equals(fields.optString(""))) count++;
            }
        }
        return count;
    }

    @Test
    public void resumeRestoresOnlyWhatTheStoreHolds() throws Exception {
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(delivered.isEmpty());
        // The purchase is added after the activity's setup, so only the pause and resume below can
        // bring it in.
        Purchase restored = purchase("vip_monthly", 1);
        game.pause().resume();
        ShadowLooper.idleMainLooper();
        assertFalse(delivered.isEmpty());
        assertEquals(restored.getPurchaseToken(), delivered.get(0).getPurchaseToken());
        // The restored purchase is delivered and acknowledged.
        assertTrue(restored.isAcknowledged());
    }

    @Test
    public void purchasedIsConsumedAndDeliveredPendingIsNot() throws Exception {
        addProduct("gems_paid", "USD");
        Purchase paid = purchase("gems_paid", 1);
        Purchase pending = purchase("gems_pending", 2);
        // Queries the store's purchases; the results come back on the looper.
        BillingFacade.refreshPurchases();
        ShadowLooper.idleMainLooper();
        // Only the state-1 purchase is delivered.
        assertEquals(1, delivered.size());
        assertEquals(paid.getPurchaseToken(), delivered.get(0).getPurchaseToken());
        // The paid purchase has left the store, while the pending state-2 one stays there
        // unacknowledged.
        assertEquals(List.of(pending), BillingClient.storePurchases);
        assertFalse(pending.isAcknowledged());
    }
}
