/*
 * Declares callbacks for billing readiness, successful purchases, subscription and in-app purchase
 * JSON, and error messages; implementers receive whichever event the billing side reports.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public interface BillingCallback {
    void onPurchaseSucceeded(BillingResult result, Purchase purchase, String skuType);

    void onSubscriptionPurchased(String purchaseJson);

    void onBillingError(String message);

    void onInAppPurchased(String purchaseJson, String signature);

    void onReady();
}
