/*
 * Declares purchase events: billing readiness, success with result and SKU type, failure by token
 * and response code, error text, and recorded purchases.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public interface PurchaseListener {
    void onBillingReady();

    void onPurchaseSucceeded(BillingResult result, Purchase purchase, String skuType);

    void onPurchaseFailed(String purchaseToken, int responseCode);

    void onError(String message);

    void onPurchaseRecorded(Purchase purchase);
}
