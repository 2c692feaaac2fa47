// Stand-in for Play Billing's SKU query parameters: the SKUs asked for.
package com.android.billingclient.api;

import java.util.List;

public final class SkuDetailsParams {
    List<String> skus;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skus) {
            params.skus = skus;
            return this;
        }

        /**
         * Drops the type, which Play Billing's builder keeps and sends with the SKU query.
         */
        public Builder setType(String type) {
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }
}
