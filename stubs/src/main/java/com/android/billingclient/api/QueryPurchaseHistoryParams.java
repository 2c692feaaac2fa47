// Stand-in for Play Billing's purchase-history query parameters (the store answers every type alike).
package com.android.billingclient.api;

public final class QueryPurchaseHistoryParams {
    String type;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final QueryPurchaseHistoryParams params = new QueryPurchaseHistoryParams();

        public Builder setProductType(String type) {
            params.type = type;
            return this;
        }

        public QueryPurchaseHistoryParams build() {
            return params;
        }
    }
}
