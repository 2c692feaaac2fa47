/*
 * Declares the billing operations callers use: loading SKU or product details, reading price,
 * currency and title per SKU, querying and refreshing purchases, and launching a purchase flow
 * from an Activity.
 */
package app.billing;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

public interface BillingController {
    /**
     * The amount follows the billing library's micros convention, so a price of 1.99 comes back as
     * 1990000.
     */
    long getPriceAmountMicros(String sku);

    void queryPurchases(String skuType);

    String getPrice(String sku);

    String getCurrencyCode(String sku);

    boolean isSubscription(String sku);

    String getTitle(String sku);

    void onPurchasesRefreshed(List<Purchase> purchases);

    /**
     * The signature matches the billing library's purchases-updated listener; the purchase list
     * may be null, so implementations must check it before iterating.
     */
    void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases);

    boolean isSubscriptionPurchase(Purchase purchase);

    boolean launchPurchaseFlow(Activity activity, String sku, String uid, String value, String extras);

    void querySkuDetails(String skuType, List<String> moreSkus, SkuDetailsResponseListener skuDetailsResponseListener);

    void queryProductDetails(String skuType, List<String> moreSkus, ProductDetailsResponseListener productDetailsResponseListener);
}
