package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public interface BillingCallback {
    void onPurchaseSucceeded(BillingResult build, Purchase purchase, String skuType);

    void onConsumed(String purchaseToken);

    void onSkuFailed(String skuString);

    void onEvent(String event, String message);

    void onReady();
}
