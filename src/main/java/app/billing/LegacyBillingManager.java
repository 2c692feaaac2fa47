/*
 * Wraps a Play Billing BillingClient so that callers can query products, launch purchases and
 * handle the results through one PurchaseListener. Each client call is wrapped in a Runnable and
 * sent through runWhenConnected, which reconnects first when needed. querySkuDetails fills a
 * SkuDetails cache, and the price, title and type lookups read from it under its own lock. A
 * purchase starts in launchPurchaseFlow, which records currentSku, currentValue and
 * currentPayload. onPurchasesUpdated later either acknowledges or consumes each purchase through
 * handlePurchase, or, for a failed flow, reports PURCHASE_FAILED. Both paths emit analytics events
 * through BillingFacade.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import analytics.EventBuilder;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LegacyBillingManager implements BillingController {
    /**
     * Held in responseCode until the first billing setup callback stores a real code.
     */
    public static final int UNSET_CODE = -1;
    private static String TAG = StringDecoder.StringDecoder.decode(new byte[]{}, "");
    /**
     * May be null; most callbacks check it first, but consumePurchase and onPurchasesUpdated call
     * it directly.
     */
    protected PurchaseListener listener;
    private BillingClient billingClient;
    /**
     * Set true only by an OK setup and false by a service disconnect; runWhenConnected uses it to
     * decide whether to reconnect first.
     */
    private boolean connected;
    /**
     * Keyed by SKU and filled only by querySkuDetails; also serves as the lock for every read and
     * write of the cache.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * currentSku, currentValue and currentPayload describe the purchase most recently launched and
     * are read back when its result arrives; clearCurrentSku resets the first two but never the
     * payload.
     */
    private String currentSku = null;
    private String currentValue = null;
    private String currentPayload = null;
    /**
     * Purchases confirmed by a successful acknowledge or consume; emptied on every
     * onPurchasesRefreshed replay.
     */
    private final Set<Purchase> handledPurchases = new HashSet<>();
    private int responseCode = UNSET_CODE;
    /**
     * SKUs the caller has registered through querySkuDetails, grouped by type; isSubscription
     * falls back to them when no cached details exist.
     */
    private Set<String> inAppSkus = new ArraySet<>();
    private Set<String> subscriptionSkus = new ArraySet<>();
    /**
     * Created lazily on the first consumePurchase call. Entries are never removed here, so each
     * string is consumed at most once per manager.
     */
    private Set<String> pendingConsumeSkus;
    /**
     * Set only after a launch attempt and cleared by the next onPurchasesUpdated, so a failure is
     * tracked only for the flow that just ran.
     */
    private boolean purchaseFlowPending = false;

    /**
     * Opens the connection at once; onBillingReady fires only if setup returns OK, and nothing
     * here retries a failed setup.
     */
    public LegacyBillingManager(BillingClient billingClient, PurchaseListener listener) {
        this.billingClient = billingClient;
        this.listener = listener;
        startConnection(new Runnable() {
            @Override
            public void run() {
                if (LegacyBillingManager.this.listener != null) {
                    LegacyBillingManager.this.listener.onBillingReady();
                }
                StringDecoder.StringDecoder.decode(new byte[]{}, "");
                StringDecoder.StringDecoder.decode(new byte[]{}, "");
            }
        });
    }


    /**
     * Returns null for a null purchase, an empty SKU list, or an empty first SKU; only the first
     * SKU of a multi-SKU purchase is considered.
     */
    private String getFirstSku(Purchase purchase) {
        if (purchase == null) {
            return null;
        }
        ArrayList<String> skus = purchase.getSkus();
        if (skus.isEmpty()) {
            return null;
        }
        String sku = skus.get(0);
        if (TextUtils.isEmpty(sku)) {
            return null;
        }
        return sku;
    }

    /**
     * currentPayload is left as it was, so it is still passed to buildDetailedJson on the next
     * update.
     */
    private void clearCurrentSku() {
        currentSku = null;
        currentValue = null;
    }

    /**
     * Only purchases in state 1 (Purchase.PurchaseState.PURCHASED) are processed; pending or
     * unspecified ones return after logging. Subscriptions are acknowledged and everything else is
     * consumed, and both results arrive asynchronously. The trailing log therefore runs before
     * either callback.
     */
    private void handlePurchase(final Purchase purchase) {
        EventBuilder builder = new EventBuilder();
        builder.category = BillingConstants.eventCategory;
        if (purchase.getSkus() != null && !purchase.getSkus().isEmpty()) {
            builder.name = purchase.getSkus().get(0);
        }
        Logger.info(TAG, String.format(StringDecoder.StringDecoder.decode(new byte[]{}, ""),
                purchase.isAcknowledged(), purchase.getPurchaseState(), purchase.getOriginalJson()));
        if (purchase.getPurchaseState() != 1) {
            return;
        }
        if (isSubscriptionPurchase(purchase)) {
            com.android.billingclient.api.AcknowledgePurchaseParams params = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
                    // 获取当前购买项的 token 以校验
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            billingClient.acknowledgePurchase(params,
                    new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult result) {
                            // Code 0 is BillingResponseCode.OK. On any other code nothing is
                            // recorded, the listener is not told, and currentSku is kept.
                            if (result.getResponseCode() == 0) {
                                handledPurchases.add(purchase);
                                // In this branch onPurchaseSucceeded fires before
                                // onPurchaseRecorded; the consume branch calls them in the reverse
                                // order.
                                if (listener != null) {
                                    listener.onPurchaseSucceeded(result, purchase, StringDecoder.StringDecoder.decode(new byte[]{}, ""));
                                    listener.onPurchaseRecorded(purchase);
                                }
                                Logger.debug(
                                        StringDecoder.StringDecoder.decode(new byte[]{}, ""),
                                        StringDecoder.StringDecoder.decode(new byte[]{}, "") + purchase.getOriginalJson());
                                if (!TextUtils.isEmpty(getFirstSku(purchase))) {
                                    clearCurrentSku();
                                }
                            }
                        }
                    });
        } else {
            // 足够参数来支持消费操作
            com.android.billingclient.api.ConsumeParams consumeParams =
                    com.android.billingclient.api.ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.consumeAsync(consumeParams,
                    new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(BillingResult billingResult, String token) {
                            if (billingResult.getResponseCode() == 0) {
                                handledPurchases.add(purchase);
                                if (listener != null) {
                                    listener.onPurchaseRecorded(purchase);
                                    listener.onPurchaseSucceeded(billingResult, purchase,
                                            StringDecoder.StringDecoder.decode(new byte[]{}, ""));
                                }
                                Logger.debug(StringDecoder.StringDecoder.decode(new byte[]{}, ""),
                                        StringDecoder.StringDecoder.decode(new byte[]{}, "") + purchase.getOriginalJson());
                                // currentValue is read when the callback runs, not when the
                                // purchase was made. For purchases replayed by queryPurchases it
                                // may be null, and Long.parseLong(null) then throws. The exception
                                // is caught and the price stays -1.
                                if (!TextUtils.isEmpty(getFirstSku(purchase))) {
                                    long price = -1;
                                    try {
                                        price = Long.parseLong(currentValue);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Price micros are converted to units, for example 1990000
                                    // micros / 1000000.0 = 1.99. An SKU without cached details
                                    // gives whatever BillingFacade returns for it.
                                    BillingFacade.trackEvent(EventType.PURCHASE_COMPLETED,
                                            null,
                                            getFirstSku(purchase),
                                            StringDecoder.StringDecoder.decode(new byte[]{}, ""),
                                            price,
                                            purchase.getOrderId(),
                                            BillingFacade.getPriceMicros(getFirstSku(purchase)) / 1000000.0d,
                                            BillingFacade.getCurrencyCode(getFirstSku(purchase)));
                                    clearCurrentSku();
                                }
                            }
                        }
                    });
        }
        Logger.info(TAG,
                StringDecoder.StringDecoder.decode(new byte[]{}, "") + purchase
                        + StringDecoder.StringDecoder.decode(new byte[]{}, "") + purchase.getSignature() + purchase.isAutoRenewing());
    }

    /**
     * If not connected, a new connection is started and the runnable runs only after an OK setup.
     * On any failed setup the runnable is silently dropped.
     */
    private void runWhenConnected(Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            startConnection(runnable);
        }
    }

    /**
     * Any exception from tracking is caught and printed so the launch path never throws here. A
     * failure also clears currentSku, so onPurchasesUpdated will not later report PURCHASE_FAILED
     * for the same SKU.
     */
    private void logPurchaseEvent(String sku, long value, boolean success, String message) {
        try {
            BillingFacade.trackEvent(success ? EventType.LAUNCH_SUCCEEDED : EventType.LAUNCH_FAILED, success ? null : message,
                    sku,
                    BillingFacade.isSubscription(sku) ? StringDecoder.StringDecoder.decode(new byte[]{}, "") : StringDecoder.StringDecoder.decode(new byte[]{}, "")
                    , value, null, BillingFacade.getPriceMicros(sku) / 1000000.0d, BillingFacade.getCurrencyCode(sku));
            if (!success) {
                clearCurrentSku();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the client is ready; after ending it, billingClient is null, and later
     * calls that use it directly would throw.
     */
    public void endConnection() {
        Logger.info(TAG, StringDecoder.StringDecoder.decode(new byte[]{}, ""));
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * A repeated string is ignored with a debug log, even if the earlier consume failed, because
     * entries stay in pendingConsumeSkus.
     */
    public void consumePurchase(final String skuString, String developerPayload) {
        if (pendingConsumeSkus == null) {
            pendingConsumeSkus = new HashSet<>();
        } else if (pendingConsumeSkus.contains(skuString)) {
            Logger.debug(TAG, StringDecoder.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        pendingConsumeSkus.add(skuString);
        final ConsumeResponseListener consumeListener =
                new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(
                            BillingResult billingResult, String purchaseToken) {
                        // Called for every consume response, whatever its code, with the token and
                        // response code.
                        listener.onPurchaseFailed(purchaseToken, billingResult.getResponseCode());
                    }
                };

        Runnable consumeRunnable = new Runnable() {
            @Override
            public void run() {
                com.android.billingclient.api.ConsumeParams.Builder consumeParamsBuilder = com.android.billingclient.api.ConsumeParams.newBuilder();
                // The string passed in as skuString is what is sent as the purchase token.
                consumeParamsBuilder.setPurchaseToken(skuString);
                billingClient.consumeAsync(consumeParamsBuilder.build(), consumeListener);
            }
        };
        runWhenConnected(consumeRunnable);
    }

    @Override
    public long getPriceAmountMicros(String skuString) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuString)) {
                SkuDetails skuDetails = skuDetailsMap.get(skuString);
                if (skuDetails != null) {
                    return skuDetails.getPriceAmountMicros();
                }
            }
            return 0;
        }
    }

    /**
     * Setup runs asynchronously; on OK the connected flag is set before completedRunnable runs, so
     * work it starts runs directly. responseCode is stored after the runnable finishes, whatever
     * the result.
     */
    public void startConnection(Runnable completedRunnable) {
        billingClient.startConnection(
                new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        int response = billingResult.getResponseCode();
                        StringDecoder.StringDecoder.decode(new byte[]{}, "");
                        String errTxt =
                                StringDecoder.StringDecoder.decode(new byte[]{}, "")
                                        + response;
                        if (response == BillingResponseCode.OK) {
                            connected = true;
                            if (completedRunnable != null) {
                                completedRunnable.run();
                            }
                        }
                        responseCode = response;
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        // Only clears the flag; the next runWhenConnected call reconnects.
                        connected = false;
                    }
                });
    }

    @Override
    public void queryPurchases(final String skuType) {
        Runnable queryToExecute =
                new Runnable() {
                    @Override
                    public void run() {
                        // For this one decoded type string the query is skipped entirely unless
                        // isSubscriptionSupported reports OK.
                        if (skuType.equals(StringDecoder.StringDecoder.decode(new byte[]{}, ""))) {
                            if (!isSubscriptionSupported()) {
                                return;
                            }
                        }

                        PurchaseHistoryResponseListener listener =
                                new PurchaseHistoryResponseListener() {
                                    @Override
                                    public void onPurchaseHistoryResponse(
                                            com.android.billingclient.api.BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                                        try {
                                            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                                                List<Purchase> list = new ArrayList<>();
                                                for (PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistoryRecordList) {
                                                    Purchase purchase = new Purchase(purchaseHistoryRecord.getOriginalJson(),
                                                            purchaseHistoryRecord.getSignature());
                                                    list.add(purchase);
                                                }
                                                Logger.info(StringDecoder.StringDecoder.decode(new byte[]{}, ""),
                                                        StringDecoder.StringDecoder.decode(new byte[]{}, "") + billingResult
                                                                + StringDecoder.StringDecoder.decode(new byte[]{}, "") + list);
                                                onPurchasesRefreshed(list);
                                            } else {
                                                StringDecoder.StringDecoder.decode(new byte[]{}, "");
                                                String errTxt =
                                                        StringDecoder.StringDecoder.decode(new byte[]{}, "");
                                                String.format(errTxt, billingResult.getResponseCode(), billingResult.getDebugMessage());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                        billingClient.queryPurchaseHistoryAsync(skuType, listener);
                    }
                };
        runWhenConnected(queryToExecute);
    }

    /**
     * 询问商店 SKU 详细信息
     */
    @Override
    public void querySkuDetails(
            final String itemType, final List<String> moreSkus, final SkuDetailsResponseListener listener) {
        // SKUs are registered by type before the query is sent, so isSubscription's fallback works
        // even if the details request fails.
        if (TextUtils.equals(StringDecoder.StringDecoder.decode(new byte[]{}, ""), itemType)) {
            inAppSkus.addAll(moreSkus);
        } else {
            subscriptionSkus.addAll(moreSkus);
        }
        Runnable queryRequest =
                new Runnable() {
                    @Override
                    public void run() {

                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList(moreSkus).setType(itemType);
                        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List<SkuDetails> list) {
                                if (billingResult.getResponseCode() == BillingResponseCode.OK && list != null) {
                                    synchronized (skuDetailsMap) {
                                        for (SkuDetails skuDetails : list) {
                                            Logger.info(StringDecoder.StringDecoder.decode(new byte[]{}, ""),
                                                    StringDecoder.StringDecoder.decode(new byte[]{}, "") + skuDetails);
                                            skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                                        }
                                    }
                                }
                                // The caller's listener is always called, on error too; then list
                                // may be null and the cache is unchanged.
                                listener.onSkuDetailsResponse(billingResult, list);
                            }
                        });
                    }
                };
        runWhenConnected(queryRequest);
    }


    @Override
    public void queryProductDetails(
            final String itemType, final List<String> moreSkus, final ProductDetailsResponseListener listener) {
    }


    @Override
    public String getPrice(String skuString) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuString)) {
                SkuDetails skuDetails = skuDetailsMap.get(skuString);
                if (skuDetails != null) {
                    return skuDetails.getPrice();
                }
            }
            // An empty string, not null, means the SKU has no cached details.
            return "";
        }
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String getCurrencyCode(String skuString) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuString)) {
                SkuDetails skuDetails = skuDetailsMap.get(skuString);
                if (skuDetails != null) {
                    return skuDetails.getPriceCurrencyCode();
                }
            }
            return "";
        }
    }

    @Override
    public boolean isSubscription(String skuString) {
        // Cached details decide by their type. Otherwise the SKU counts as a subscription if it
        // was registered as one or begins with a decoded prefix. A null SKU not in the cache would
        // throw at startsWith.
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuString)) {
                return TextUtils.equals(
                        skuDetailsMap.get(skuString).getType(),
                        StringDecoder.StringDecoder.decode(new byte[]{}, ""));
            }
            return subscriptionSkus.contains(skuString)
                    || skuString.startsWith(StringDecoder.StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public SkuDetails getSkuDetails(String skuString) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuString)) {
                return skuDetailsMap.get(skuString);
            }
            return null;
        }
    }

    @Override
    public String getTitle(String skuString) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuString)) {
                SkuDetails skuDetails = skuDetailsMap.get(skuString);
                if (skuDetails != null) {
                    return skuDetails.getTitle();
                }
            }
            return "";
        }
    }

    /**
     * Runs synchronously against the current client; any non-OK code is logged and treated as
     * unsupported.
     */
    public boolean isSubscriptionSupported() {
        BillingResult result =
                billingClient.isFeatureSupported(StringDecoder.StringDecoder.decode(new byte[]{}, ""));
        if (result.getResponseCode() != BillingResponseCode.OK) {
            Logger.info(TAG, StringDecoder.StringDecoder.decode(new byte[]{}, "") + result.getResponseCode());
        }
        return (result.getResponseCode() == BillingResponseCode.OK);
    }

    @Override
    public void onPurchasesRefreshed(List<Purchase> purchases) {
        if (this.billingClient != null && this.billingClient.isReady()) {
            Logger.info(TAG, StringDecoder.StringDecoder.decode(new byte[]{}, ""));
            handledPurchases.clear();
            BillingResult.Builder builder = BillingResult.newBuilder();
            builder.setResponseCode(BillingResponseCode.OK);
            BillingResult result = builder.build();
            onPurchasesUpdated(result, purchases);
        } else {
            Logger.info(TAG, StringDecoder.StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> list) {
        int resultCode = result.getResponseCode();

        // The listener's onError receives the detailed JSON for every update, OK results included,
        // along with the payload of the last launch.
        listener.onError(BillingFacade.buildDetailedJson(resultCode, result.getDebugMessage(), currentPayload));

        // An OK result with a null list falls to the failure branch, and counts as a failure only
        // if a flow is pending.
        if (resultCode == BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (purchaseFlowPending) {
            String message = BillingFacade.buildResultJson(resultCode, result.getDebugMessage());
            Logger.info(TAG, message);
            // currentSku is empty here if the launch itself already failed, because
            // logPurchaseEvent cleared it; that avoids a second failure event.
            if (!TextUtils.isEmpty(currentSku)) {
                long price = -1;
                try {
                    price = Long.parseLong(currentValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BillingFacade.trackEvent(EventType.PURCHASE_FAILED, message, currentSku,
                        BillingFacade.isSubscription(currentSku) ? StringDecoder.StringDecoder.decode(new byte[]{}, "") : StringDecoder.StringDecoder.decode(new byte[]{}, ""),
                        price, null, BillingFacade.getPriceMicros(currentSku) / 1000000.0d, BillingFacade.getCurrencyCode(currentSku));
            }
        }
        // Reset on every update, so only the first update after a launch can report its failure.
        purchaseFlowPending = false;
    }

    @Override
    public boolean isSubscriptionPurchase(Purchase purchase) {
        synchronized (skuDetailsMap) {
            ArrayList<String> skus = purchase.getSkus();
            if (skus.isEmpty()) {
                return false;
            }
            String sku = skus.get(0);
            if (skuDetailsMap.containsKey(sku)) {
                return TextUtils.equals(
                        skuDetailsMap.get(sku).getType(),
                        StringDecoder.StringDecoder.decode(new byte[]{}, ""));
            } else {
                return subscriptionSkus.contains(sku)
                        || sku.startsWith(StringDecoder.StringDecoder.decode(new byte[]{}, ""));
            }
        }
    }

    @Override
    public boolean launchPurchaseFlow(Activity activity, String productId, String uid, String value, String extras) {
        long parsedValue;
        try {
            parsedValue = Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
            parsedValue = -1L;
        }
        BillingFacade.trackEvent(EventType.LAUNCH_REQUESTED, null, productId,
                BillingFacade.isSubscription(productId) ? StringDecoder.StringDecoder.decode(new byte[]{}, "") : StringDecoder.StringDecoder.decode(new byte[]{}, ""),
                parsedValue, null, BillingFacade.getPriceMicros(productId) / 1000000.0d, BillingFacade.getCurrencyCode(productId));
        // The cache lock is held while the current-purchase fields are set and the flow is
        // launched, so cache updates wait until launchBillingFlow returns.
        synchronized (skuDetailsMap) {
            if (!skuDetailsMap.containsKey(productId)) {
                logPurchaseEvent(productId, parsedValue, false,
                        BillingFacade.buildJson(StringDecoder.StringDecoder.decode(new byte[]{}, "")));
                return false;
            }
            currentSku = productId;
            currentValue = value;
            currentPayload = extras;
            return startBillingFlow(activity, skuDetailsMap.get(productId), uid, value);
        }
    }

    /**
     * Returns false without launching and without setting purchaseFlowPending when the details are
     * null or the client is not ready. Only the null-details case is tracked as a failed launch.
     */
    public boolean startBillingFlow(Activity activity, SkuDetails skuDetails, String uid, String value) {
        long parsedValue = -1;
        try {
            parsedValue = Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (skuDetails == null) {
            logPurchaseEvent(currentSku, parsedValue, false, BillingFacade.buildJson(StringDecoder.StringDecoder.decode(new byte[]{}, "")));
            return false;
        }
        if (!billingClient.isReady()) {
            StringDecoder.StringDecoder.decode(new byte[]{}, "");
            return false;
        }
        String info = StringDecoder.StringDecoder.decode(new byte[]{}, "") + uid + StringDecoder.StringDecoder.decode(new byte[]{}, "") + value;
        BillingFlowParams flowParams = null;
        // Both uid and value must be non-empty to attach them as the account and profile IDs; if
        // either is empty, neither is sent.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(value)) {
            flowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetails)
                    .setObfuscatedAccountId(uid)
                    .setObfuscatedProfileId(value)
                    .build();
        } else {
            flowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
        }
        // The result only says whether the purchase screen opened; the outcome of the purchase
        // arrives later through onPurchasesUpdated.
        BillingResult billingResult = billingClient.launchBillingFlow(activity, flowParams);
        boolean loadSuccess = billingResult.getResponseCode() == BillingResponseCode.OK;

        logPurchaseEvent(currentSku, parsedValue, loadSuccess, BillingFacade.buildResultJson(billingResult.getResponseCode(), billingResult.getDebugMessage()));
        // Set after any launch attempt, even one whose result was not OK, so the next
        // onPurchasesUpdated is treated as this flow's result.
        purchaseFlowPending = true;
        return loadSuccess;
    }


}
