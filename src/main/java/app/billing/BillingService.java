/*
 * Connects a BillingClientWrapper to BillingHub.listener for both in-app products and
 * subscriptions. init must come first: it builds the wrapper with this object as its
 * PurchaseListener, and most methods use the wrapper without a null check. addSkus records product
 * ids per type and queries their details. Per-type flags track whether a query is in flight and
 * whether one has succeeded, and BillingHub.listener.onReady fires once both types are ready.
 * Recorded purchases are verified through the wrapper and routed by product id to the subscription
 * or in-app callback; refreshPurchases re-queries both types.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import StringDecoder.StringDecoder;
import app.track2.Tracker;

class BillingService implements PurchaseListener{
    private Context context;
    /**
     * Filled by addSkus; onPurchaseRecorded routes purchases by membership here, even for ids
     * whose details query never ran.
     */
    private Set<String> inAppSkus;
    private Set<String> subsSkus;
    private BillingClientWrapper billingClient;
    /**
     * False while a details query of that type is in flight or after it failed; true before any
     * query and after a success.
     */
    private boolean inAppReady = true;
    private boolean subsReady = true;
    /**
     * Set once a details query of that type has succeeded, and never cleared.
     */
    private boolean inAppDone = false;
    private boolean subsDone = false;
    private static String TAG = StringDecoder.a(new byte[]{}, "");

    private BillingService(){
        inAppSkus = new ArraySet<>();
        subsSkus = new ArraySet<>();
    }

    /**
     * The holder class loads on the first call, so the JVM's class initialization creates the
     * instance lazily and exactly once.
     */
    public static BillingService getInstance(){
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder{
        static final BillingService INSTANCE = new BillingService();
    }

    public void init(Context context) {
        this.context = context;
        billingClient = new BillingClientWrapper(this.context, this);
    }

    /**
     * Ready when billingClient.isReady() is true and either both ready flags are set or both types
     * have succeeded at least once. Example: during a first in-app query, inAppReady and inAppDone
     * are both false, so the result is false. A failed query keeps it false until a later query of
     * that type succeeds.
     */
    public boolean isReady(){
        boolean isReady = billingClient != null && billingClient.isReady();
        boolean isDone = (inAppDone && subsDone);
        boolean result = isReady && (inAppReady && subsReady || isDone);
        String msg = StringDecoder.a(new byte[]{}, "") + result + StringDecoder.a(new byte[]{}, "") + isReady + StringDecoder.a(new byte[]{}, "") + inAppReady + StringDecoder.a(new byte[]{}, "") + subsReady + StringDecoder.a(new byte[]{}, "") + inAppDone + StringDecoder.a(new byte[]{}, "") + subsDone;
        return result;
    }

    /**
     * Ids enter the sets before the query, so they stay known even when querySkus skips the query;
     * null or empty arrays are ignored.
     */
    public void addSkus(String[] inAppSkus, String[] subsSkus) {
        Log.i(TAG, StringDecoder.a(new byte[]{}, ""));
        if(inAppSkus != null && inAppSkus.length > 0) {
            this.inAppSkus.addAll(Arrays.asList(inAppSkus));
            querySkus(StringDecoder.a(new byte[]{}, ""), inAppSkus);
        }
        if(subsSkus != null && subsSkus.length > 0) {
            this.subsSkus.addAll(Arrays.asList(subsSkus));
            querySkus(StringDecoder.a(new byte[]{}, ""), subsSkus);
        }
    }

    public boolean launchPurchaseFlow(Activity activity, String sku, String uid, String value,
                               String extras){
        boolean result = billingClient.launchPurchaseFlow(activity, sku, uid, value, extras);
        String msg = StringDecoder.a(new byte[]{}, "") + result;
        return result;
    }

    /**
     * Returns false before init, whereas the getters below use the wrapper directly.
     */
    public boolean isSubscription(String sku) {
        return billingClient != null && billingClient.isSubscription(sku);
    }

    public String getCurrencyCode(String sku) {
        return billingClient.getCurrencyCode(sku);
    }

    public long getPriceMicros(String sku) {
        return billingClient.getPriceAmountMicros(sku);
    }

    public String getPrice(String sku) {
        return billingClient.getPrice(sku);
    }

    public String getTitle(String sku) {
        return billingClient.getTitle(sku);
    }

    @Override
    public void onPurchaseSucceeded(com.android.billingclient.api.BillingResult result, Purchase purchases, String type) {
        // BillingHub.listener must be set before the wrapper reports results, because it is used
        // here without a null check.
        BillingHub.listener.onPurchaseSucceeded(result, purchases, type);
    }

    @Override
    public void onError(String message){
        BillingHub.listener.onBillingError(message);
    }

    @Override
    public void onPurchaseFailed(String purchaseToken, int responseCode) {
        String  msg  = StringDecoder.a(new byte[]{}, "")+purchaseToken+StringDecoder.a(new byte[]{}, "")+responseCode;
    }

    @Override
    public void onPurchaseRecorded(Purchase purchase) {
        // Only the first product id is used; a purchase with no ids or an empty first id is
        // dropped.
        ArrayList<String> skuList = purchase.getProducts();
        String  msg  = StringDecoder.a(new byte[]{}, "")+skuList;
        if(skuList.isEmpty()){
            String e = StringDecoder.a(new byte[]{}, "");
            return;
        }
        String sku = skuList.get(0);
        Logger.info(TAG, StringDecoder.a(new byte[]{}, "")+purchase.toString());
        if(TextUtils.isEmpty(sku)){
            Log.e(TAG, StringDecoder.a(new byte[]{}, ""));
            return;
        }
        // Subscription ids are checked first, so an id in both sets takes the subscription path;
        // an unverified purchase or an unknown id gets no callback.
        boolean verified = billingClient.verifyPurchase(purchase);
        if(verified && subsSkus.contains(sku)){
            final String key = StringDecoder.a(new byte[]{}, "");
            final String counterKey = StringDecoder.a(new byte[]{}, "");
            // Counts one purchase through Tracker before the listener is told.
            Tracker.sendCountFlagged(counterKey,1,true);

            String data = "";
            try {
                // The purchase JSON gets the app's package name added. If parsing or adding fails,
                // data stays empty and the listener is still called.
                JSONObject innerObj = new JSONObject(purchase.getOriginalJson());
                innerObj.put(StringDecoder.a(new byte[]{}, ""), context.getPackageName());
                data = innerObj.toString();
            }catch (Exception e){
                e.printStackTrace();
            }
            BillingHub.listener.onSubscriptionPurchased(data);
        }else if(verified && inAppSkus.contains(sku)){
            final String key = StringDecoder.a(new byte[]{}, "");
            final String counterKey = StringDecoder.a(new byte[]{}, "");
            Tracker.sendCountFlagged(counterKey,1,true);

            // In-app purchases pass the raw JSON and its signature unchanged.
            BillingHub.listener.onInAppPurchased(purchase.getOriginalJson(), purchase.getSignature());
        }
    }

    public void onActivityResumed(Activity activity){
        refreshPurchases();
    }

    public void refreshPurchases(){
        // Queries owned purchases for both types only when billingClient.isReady() is true;
        // otherwise the call does nothing.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.queryPurchases(StringDecoder.a(new byte[]{}, ""));
            billingClient.queryPurchases(StringDecoder.a(new byte[]{}, ""));
        }

    }

    @Override
    public void onBillingReady(){
    }

    public void onActivityDestroyed(Activity activity){
    }

    /**
     * The method is synchronized, but the response callbacks set the flags later, when the wrapper
     * delivers them. It does nothing when the wrapper is not ready, leaving the flags as they
     * were. A type equal to the first decoded name clears inAppReady; any other type clears
     * subsReady.
     */
    private synchronized void querySkus(final String type, final String[] skus){
        if(billingClient != null && billingClient.isReady()) {
            final List<String> skuList = new ArrayList<>(Arrays.asList(skus));
            if(TextUtils.equals(StringDecoder.a(new byte[]{}, ""), type))
                inAppReady = false;
            else
                subsReady = false;

            String  msg  = StringDecoder.a(new byte[]{}, "")+skuList.toString();;

            // When checkFeatureSupport is true the query uses ProductDetails; otherwise it uses
            // SkuDetails, with the type mapped through resType.
            if (billingClient.checkFeatureSupport()) {
                billingClient.queryProductDetails(type, skuList, new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull com.android.billingclient.api.BillingResult res, @NonNull List<ProductDetails> list) {
                        // A failed response only logs, and the type's ready flag stays false until
                        // a later query succeeds.
                        if (res.getResponseCode() != BillingResponseCode.OK) {
                            Log.i(StringDecoder.a(new byte[]{}, ""), StringDecoder.a(new byte[]{}, "")+type+StringDecoder.a(new byte[]{}, "")+res.getResponseCode()+ StringDecoder.a(new byte[]{}, "")+res.getDebugMessage());
                        } else {
                            Log.i(StringDecoder.a(new byte[]{}, ""), StringDecoder.a(new byte[]{}, "")+type);
                            if (TextUtils.equals(type, StringDecoder.a(new byte[]{}, ""))) {
                                inAppReady = true;
                                inAppDone = true;
                            } else {
                                subsReady = true;
                                subsDone = true;
                            }
                        }

                        // A type that was never queried keeps its initial true flag. So with only
                        // in-app ids, onReady fires as soon as the in-app query succeeds; with
                        // both types, it fires on the second success.
                        if (inAppReady && subsReady)
                            BillingHub.listener.onReady();
                    }

                });
            } else {
                String resType = TextUtils.equals(StringDecoder.a(new byte[]{}, ""), type) ? StringDecoder.a(new byte[]{}, "") : StringDecoder.a(new byte[]{}, "");

                billingClient.querySkuDetails(resType, skuList, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // A null result is treated as success on this path.
                        if (billingResult == null || billingResult.getResponseCode() == BillingResponseCode.OK) {
                            Log.i(StringDecoder.a(new byte[]{}, ""), StringDecoder.a(new byte[]{}, "")+type);
                            if(skuDetailsList != null) {
                                StringDecoder.a(new byte[]{}, "");
                                String sizeMsg = StringDecoder.a(new byte[]{}, "") + skuDetailsList.size();
                            }
                            if (TextUtils.equals(type, StringDecoder.a(new byte[]{}, ""))) {
                                inAppReady = true;
                                inAppDone = true;
                            } else {
                                subsReady = true;
                                subsDone = true;
                            }
                        } else {
                            Log.i(StringDecoder.a(new byte[]{}, ""), StringDecoder.a(new byte[]{}, "")+type+StringDecoder.a(new byte[]{}, "")+billingResult.getResponseCode()+StringDecoder.a(new byte[]{}, "")+billingResult.getDebugMessage());
                        }

                        if (inAppReady && subsReady)
                            BillingHub.listener.onReady();
                    }
                });

            }
        }
    }
}
