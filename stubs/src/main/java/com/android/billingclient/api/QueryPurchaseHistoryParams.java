// Stand-in for Play Billing's purchase-history query parameters (the store answers every type alike).
package com.android.billingclient.api;

public final class QueryPurchaseHistoryParams {
    String type;

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private final QueryPurchaseHistoryParams params = new QueryPurchaseHistoryParams();

        public Builder b(String type) {
            params.type = type;
            return this;
        }

        public QueryPurchaseHistoryParams a() {
            return params;
        }
    }
}
