// Stand-in for Play Billing's consume listener (the code overrides it under either of its member names).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    default void onConsumeResponse(BillingResult result, String purchaseToken) {
        f(result, purchaseToken);
    }

    default void f(BillingResult result, String purchaseToken) {
    }
}
