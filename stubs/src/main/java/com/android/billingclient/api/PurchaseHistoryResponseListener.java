// Stand-in for Play Billing's purchase-history listener (the code overrides it under either of its member names).
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    default void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> records) {
        e(result, records);
    }

    default void e(BillingResult result, List<PurchaseHistoryRecord> records) {
    }
}
