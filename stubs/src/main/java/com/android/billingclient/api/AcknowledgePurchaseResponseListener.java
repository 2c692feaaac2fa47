// Stand-in for Play Billing's acknowledge listener (the code overrides it under either of its member names).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    default void onAcknowledgePurchaseResponse(BillingResult result) {
        d(result);
    }

    default void d(BillingResult result) {
    }
}
