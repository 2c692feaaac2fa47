// Stand-in for Play Billing's purchase-history listener.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> records);
}
