// Stand-in for Play Billing's connection listener (the code overrides it under either of its member names).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    default void onBillingSetupFinished(BillingResult result) {
        b(result);
    }

    default void b(BillingResult result) {
    }

    void onBillingServiceDisconnected();
}
