// Stand-in for Play Billing's client: connects and answers unpaid; only a test adds products or purchases to its store.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    /** The store: empty unless a test puts products or purchases in it. */
    public static final Map<String, ProductDetails> storeProducts = new LinkedHashMap<>();
    public static final List<Purchase> storePurchases = new ArrayList<>();

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private BillingResult state() {
        return result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    /**
     * Always succeeds once the main looper runs the posted task, and nothing here ever calls
     * onBillingServiceDisconnected, which the library calls when the billing service drops.
     */
    public void startConnection(final BillingClientStateListener listener) {
        main.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(state());
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Answers OK for any feature while connected, whereas the library answers
     * FEATURE_NOT_SUPPORTED for features the device lacks.
     */
    public BillingResult isFeatureSupported(String feature) {
        return state();
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            if (ready && storeProducts.containsKey(product.id)) found.add(storeProducts.get(product.id));
        }
        main.post(() -> listener.onProductDetailsResponse(state(), found));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            if (ready && storeProducts.containsKey(sku)) found.add(new SkuDetails(storeProducts.get(sku)));
        }
        main.post(() -> listener.onSkuDetailsResponse(state(), found));
    }

    /**
     * The type is ignored, so every stored purchase comes back; the library returns only the
     * history of the asked product type.
     */
    public void queryPurchaseHistoryAsync(String type, final PurchaseHistoryResponseListener listener) {
        final List<PurchaseHistoryRecord> found = new ArrayList<>();
        for (Purchase purchase : storePurchases) {
            if (ready) found.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
        }
        main.post(() -> listener.onPurchaseHistoryResponse(state(), found));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        queryPurchaseHistoryAsync(params.type, listener);
    }

    private Purchase find(String token) {
        for (Purchase purchase : storePurchases) {
            if (ready && purchase.getPurchaseToken().equals(token)) return purchase;
        }
        return null;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = find(params.token);
        if (purchase != null) purchase.acknowledge();
        final BillingResult answer = result(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        main.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        Purchase purchase = find(params.token);
        storePurchases.remove(purchase);
        final BillingResult answer = result(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        main.post(() -> listener.onConsumeResponse(answer, params.token));
    }

    /** Opens no purchase screen: the flow starts and ends without a purchase, as if the user backed out. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (ready) {
            main.post(() -> purchasesListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        }
        return state();
    }
}
