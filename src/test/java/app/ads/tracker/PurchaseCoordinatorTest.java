/*
 * Drives the purchase coordinator end to end against the real-time client and billing client used
 * in tests. The client records every sent request as a string in received and answers from a map
 * keyed by channel; the billing client lists its store products. Everything the coordinator
 * publishes goes through the settings delegate installed before each test, which turns products,
 * deliverables and failures into strings. These pieces are static, so each test resets them
 * afterwards. Most steps need an idle of the main looper before asserting, because answers are
 * handled on posted callbacks.
 */
package app.ads.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.game.MainActivity;
import com.britelix.inmobi.sdk.ads.ProductInfo;
import com.britelix.inmobi.sdk.ads.PendingItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.ads2.AdActivityManager;
import app.ads2.AdSettingsManager;
import app.ads2.LoggingAdBridge;
import app.session.SessionTracker;
import app.realtime.RealtimeManager;
import layaair.game.browser.ExportJavaFunction;
import socket.RealtimeClient;

/** The purchase coordinator as the start registers it, talking to the game-server stand-in and the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseCoordinatorTest {
    private static final String CONFIG = "{\"errorCode\":0,\"data\":{\"prices\":[{\"value\":5,\"unit\":{\"label\":\"gems\"}}]}}";
    private final List<String> published = new ArrayList<>();

    @Before
    public void start() {
        // Touching the application starts the app, and the idle lets its posted start-up work
        // register the coordinator before the test runs.
        RuntimeEnvironment.getApplication();
        ShadowLooper.idleMainLooper();
        RealtimeClient.received.clear();
        // Each publish call is turned into one string and returns true, as if the script had
        // accepted it.
        AdSettingsManager.getInstance().setDelegate(new LoggingAdBridge() {
            public boolean setBannerAds(List<ProductInfo> ads) {
                for (ProductInfo ad : ads) published.add("product " + ad.id + " " + ad.label + " " + ad.price + " " + ad.title);
                return true;
            }
            public boolean setNativeAds(List<PendingItem> ads) {
                for (PendingItem ad : ads) published.add("deliverable " + ad.key + " " + ad.serial);
                return true;
            }
            public boolean setPolicyUrl(String message) {
                published.add("failed");
                return true;
            }
        });
    }

    @After
    public void forget() {
        RealtimeClient.answers.clear();
        RealtimeClient.greeting = "{}";
        BillingClient.storeProducts.clear();
    }

    /** The store knows the product; the game server greets a new link with the status that asks for the product config. */
    private void configure() {
        // This product fills the published line "product gems $0.99 990000 Gems": id gems, label
        // $0.99, price 990000, title Gems.
        BillingClient.storeProducts.put("gems", new ProductDetails("gems", "inapp", "Gems", "$0.99", 990_000L, "USD"));
        // Every request gets the price config, since all requests in these tests use the empty
        // channel key.
        RealtimeClient.answers.put("", CONFIG);
        RealtimeClient.greeting = "{\"code\":37}";
        RealtimeManager.getInstance().connect();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void configPublishesTitledProductsAndTheScriptsClickEndsUnpaid() throws Exception {
        configure();
        // The config request names two empty channels, and the recorded form is "request", two
        // spaces, then the JSON body.
        assertTrue(RealtimeClient.received.contains("request  {\"channels\":[\"\",\"\"]}"));
        assertEquals(List.of("product gems $0.99 990000 Gems"), published);
        // A plain activity: the launcher's relay would hand the settings to its own engine bridge.
        ExportJavaFunction.activity = Robolectric.buildActivity(Activity.class).setup().get();
        RealtimeClient.answers.put("", "{\"errorCode\":0,\"data\":{\"timestamp\":77}}");
        published.clear();
        RealtimeClient.received.clear();
        // An id the config does not know sends nothing; the next call, with gems, asks the server
        // for count 5, the value from CONFIG's price entry, under the label shop.
        ExportJavaFunction.callMethod("app.ads2.JsBridge", "initSdk", "unknown", "shop");
        assertTrue(RealtimeClient.received.isEmpty());
        ExportJavaFunction.callMethod("app.ads2.JsBridge", "initSdk", "gems", "shop");
        assertTrue(RealtimeClient.received.contains("request  {\"count\":5,\"label\":\"shop\"}"));
        ShadowLooper.idleMainLooper();
        // With no paid purchase behind the click, the only thing published is the failure.
        assertEquals(List.of("failed"), published);
    }

    @Test
    public void pushedDeliverablesArePublishedAndDeliveryIsRecorded() {
        // A pushed item with serial 12 and key gems becomes the published line "deliverable gems
        // 12".
        RealtimeClient.answers.put("", "{\"items\":[{\"type\":1,\"serial\":12,\"key\":\"gems\",\"group\":\"g\",\"kind\":1,\"payload\":\"{}\"}]}");
        SessionTracker.getInstance().sendAdInfo();
        ShadowLooper.idleMainLooper();
        assertTrue(published.contains("deliverable gems 12"));
        // The serial is passed as text but reported to the server as the number 12.
        AdEventManager.getInstance().markDelivered("12");
        assertTrue(RealtimeClient.received.contains("request  {\"serial\":12}"));
    }

    @Test
    public void unsentPurchaseReportOutlivesPauseAndIsRetriedWithTheConfig() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A non-zero errorCode makes the purchase report fail, so the token stays queued.
        RealtimeClient.answers.put("", "{\"errorCode\":1,\"message\":\"busy\"}");
        AdEventManager.getInstance().onInAppPurchased("{\"\":\"token-1\"}", "sig");
        ShadowLooper.idleMainLooper();
        // Pausing and resuming must not drop the queued report; configuring the link again resends
        // it, which shows as a request carrying token-1.
        AdActivityManager.getInstance().onActivityPaused(activity);
        AdActivityManager.getInstance().onActivityResumed(activity, null);
        RealtimeClient.received.clear();
        configure();
        assertTrue(RealtimeClient.received.stream().anyMatch(r -> r.contains("token-1")));
    }

    @Test
    public void adInfoAskedWhileTheSessionIsDownWaitsForTheNextAttach() {
        // With the client closed, sendAdInfo cannot send and keeps its data pending.
        RealtimeManager.getInstance().getClient().close();
        SessionTracker.getInstance().sendAdInfo();
        assertTrue(SessionTracker.getInstance().hasPendingData());
        RealtimeManager.getInstance().connect();
        ShadowLooper.idleMainLooper();
        RealtimeClient.received.clear();
        SessionTracker.getInstance().flushPendingData();
        assertFalse(SessionTracker.getInstance().hasPendingData());
        // Flushing after the reconnect sends exactly five requests and leaves nothing pending.
        assertEquals(5, RealtimeClient.received.size());
    }
}
