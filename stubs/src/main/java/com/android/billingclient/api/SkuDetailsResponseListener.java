// Stand-in for Play Billing's SKU-details listener (the code overrides it under either of its member names).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    default void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetails) {
        c(result, skuDetails);
    }

    default void c(BillingResult result, List<SkuDetails> skuDetails) {
    }
}
