/*
 * Wraps a Play Billing client that starts connecting as soon as it is built. Once setup reports
 * OK, it tells the listener and picks a delegate: BillingManager or LegacyBillingManager,
 * depending on a feature check. Most public methods forward to that delegate and return null,
 * false or 0 until it exists. Purchase updates reach this object as the client's registered
 * listener and are forwarded the same way. A lost connection is retried on the main handler after
 * a fixed delay, a bounded number of times.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class BillingClientWrapper implements PurchasesUpdatedListener {
    private final String logTag = z.a.a(new byte[] {}, "");
    protected BillingClient billingClient;
    /**
     * Null until the first successful connection callback runs, so calls made before setup
     * finishes do nothing or return a default.
     */
    private BillingController delegate = null;
    protected PurchaseListener listener;

    public BillingClientWrapper(Context context, PurchaseListener listener) {
        this.listener = listener;
        // Registering this object as the purchases listener sends the client's purchase updates to
        // onPurchasesUpdated, which hands them to the delegate.
        this.billingClient = BillingClient
            .newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build();

        // The task runs only when setup reports OK; if the service disconnects, the same task is
        // passed to scheduleRetry and runs again after a later successful connection.
        startConnection(
            new Runnable() {
                @Override
                public void run() {
                    // Reads the listener field when the callback runs rather than the constructor
                    // argument, so a listener assigned to the protected field after construction
                    // is the one notified.
                    PurchaseListener currentListener = BillingClientWrapper.this.listener;
                    if (currentListener != null) {
                        currentListener.onBillingReady();
                    }

                    boolean featureSupported = checkFeatureSupport();

                    Logger.info(
                        z.a.a(new byte[] {}, ""),
                        z.a.a(new byte[] {}, "") + String.valueOf(featureSupported)
                    );
                    // BillingManager is chosen only when the feature check passes and no delegate
                    // exists yet; every other case, including a later run of this callback, builds
                    // a LegacyBillingManager.
                    if (featureSupported && delegate == null) {
                        delegate = new BillingManager(billingClient, BillingClientWrapper.this.listener);
                    } else {
                        delegate = new LegacyBillingManager(billingClient, BillingClientWrapper.this.listener);
                    }

                    z.a.a(new byte[] {}, "");
                    z.a.a(new byte[] {}, "");
                }
            }
        );
        Logger.info(z.a.a(new byte[] {}, ""), z.a.a(new byte[] {}, ""));
    }

    public static final int UNKNOWN_STATE = -1;

    // Backoff Configuration
    private final int maxRetries = 3; // Maximum retry attempts
    private final long retryDelayMillis = 5000; // Delay between retries (5 seconds)
    /**
     * Counts the retries scheduled since the last OK setup, and onBillingSetupFinished resets it
     * to 0.
     */
    private int retryCount = 0;

    private class RetryRunnable implements Runnable {

        private Runnable retryTask;

        public RetryRunnable(Runnable retryTask) {
            this.retryTask = retryTask;
        }

        @Override
        public void run() {
            startConnection(retryTask);
        }
    }

    /**
     * The counter goes up when a retry is posted, not when it runs. With a limit of 3, three
     * disconnects in a row post retries at counts 0, 1 and 2, each 5000 ms later, and a fourth
     * disconnect posts nothing until an OK setup resets the count.
     */
    private void scheduleRetry(Runnable runnable) {
        if (retryCount < maxRetries) {
            BillingHub.getMainHandler().postDelayed(
                new RetryRunnable(runnable),
                retryDelayMillis
            );
            retryCount++;
        }
    }

    public String getTitle(String sku) {
        if (delegate != null) {
            return delegate.getTitle(sku);
        }
        return null;
    }

    // Start connection to Google Play Billing
    public void startConnection(final Runnable onConnected) {
        this.billingClient.startConnection(
            new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();
                    z.a.a(new byte[] {}, "");
                    String msg = z.a.a(new byte[] {}, "") + responseCode;
                    // A setup result other than OK neither runs the task nor schedules a retry;
                    // only onBillingServiceDisconnected leads to a retry.
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        retryCount = 0; // Reset retry count on success
                        if (onConnected != null) onConnected.run();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    scheduleRetry(onConnected);
                }
            }
        );
    }

    public void queryPurchases(String skuType) {
        if (delegate != null) {
            delegate.queryPurchases(skuType);
        }
    }

    public boolean isSubscription(String sku) {
        if (delegate != null) {
            return delegate.isSubscription(sku);
        }
        return false;
    }

    public long getPriceAmountMicros(String sku) {
        if (delegate != null) {
            return delegate.getPriceAmountMicros(sku);
        }
        return 0;
    }

    @Override
    public void onPurchasesUpdated(
        @NonNull BillingResult billingResult,
        @Nullable List<Purchase> list
    ) {
        if (delegate != null) {
            delegate.onPurchasesUpdated(billingResult, list);
        }
    }

    /**
     * Runs the task at once if the client is connected; otherwise it runs only after a reconnect
     * whose setup reports OK.
     */
    protected void executeWhenReady(Runnable runnable) {
        if (this.billingClient.isReady()) {
            runnable.run();
        } else {
            startConnection(runnable);
        }
    }

    public void queryProductDetails(
        String skuType,
        List<String> skuList,
        ProductDetailsResponseListener listener
    ) {
        if (delegate != null) {
            delegate.queryProductDetails(skuType, skuList, listener);
        }
    }

    public void querySkuDetails(
        String skuType,
        List<String> skuList,
        SkuDetailsResponseListener listener
    ) {
        if (delegate != null) {
            delegate.querySkuDetails(skuType, skuList, listener);
        }
    }

    /**
     * Hands an externally supplied list to the delegate's onPurchasesRefreshed, a different path
     * from onPurchasesUpdated, which receives the client's own callbacks.
     */
    public void handlePurchases(List<Purchase> purchases) {
        if (delegate != null) {
            delegate.onPurchasesRefreshed(purchases);
        }
    }

    // Check if the billing feature is supported
    public boolean checkFeatureSupport() {
        // Returns false with no client; otherwise asks the client whether one feature is supported
        // and logs the response code when it is not OK.
        if (this.billingClient == null) return false;

        BillingResult result = this.billingClient.isFeatureSupported(
            z.a.a(new byte[] {}, "")
        );
        if (result.getResponseCode() != BillingResponseCode.OK) {
            Logger.info(this.logTag, z.a.a(new byte[] {}, "") + result.getResponseCode());
        }
        return result.getResponseCode() == BillingResponseCode.OK;
    }

    // Launch the billing flow for a product purchase
    public boolean launchPurchaseFlow(
        Activity activity,
        String sku,
        String uid,
        String value,
        String extras
    ) {
        if (delegate != null) {
            return delegate.launchPurchaseFlow(
                activity,
                sku,
                uid,
                value,
                extras
            );
        }
        return false;
    }

    /**
     * Performs the same check as checkFeatureSupport, but on the client passed in rather than on
     * this object's field.
     */
    public boolean checkFeatureSupported(
        BillingClient billingClient
    ) {
        if (billingClient == null) return false;

        BillingResult result = billingClient.isFeatureSupported(
            z.a.a(new byte[] {}, "")
        );
        if (result.getResponseCode() != BillingResponseCode.OK) {
            Logger.info(this.logTag, z.a.a(new byte[] {}, "") + result.getResponseCode());
        }
        return result.getResponseCode() == BillingResponseCode.OK;
    }

    public boolean verifyPurchase(Purchase purchase) {
        if (delegate != null) {
            return delegate.isSubscriptionPurchase(purchase);
        }

        return false;
    }

    public String getCurrencyCode(String sku) {
        if (delegate != null) {
            return delegate.getCurrencyCode(sku);
        }
        return null;
    }

    /**
     * Reports the client's connection state and treats a missing client as not ready.
     */
    public boolean isReady() {
        if (this.billingClient != null) {
            return this.billingClient.isReady();
        }
        return false;
    }
    public String getPrice(String sku) {
        if (delegate != null) {
            return delegate.getPrice(sku);
        }
        return null;
    }
}
