// Stand-in for Play Billing's purchase-flow parameters (the stand-in's flow buys nothing, so it keeps none).
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder a() {
        return newBuilder();
    }

    public static final class Builder {
        public Builder e(List<ProductDetailsParams> products) {
            return this;
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public Builder c(String accountId) {
            return this;
        }

        public Builder d(String profileId) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }

        public BillingFlowParams a() {
            return build();
        }
    }

    public static final class ProductDetailsParams {
        public static Builder a() {
            return new Builder();
        }

        public static final class Builder {
            public Builder c(ProductDetails product) {
                return this;
            }

            public Builder b(String offerToken) {
                return this;
            }

            public ProductDetailsParams a() {
                return new ProductDetailsParams();
            }
        }
    }
}
