// Stand-in for Play Billing's acknowledge parameters: the purchase token.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    String token;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder b() {
        return newBuilder();
    }

    public static final class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String token) {
            params.token = token;
            return this;
        }

        public Builder b(String token) {
            return setPurchaseToken(token);
        }

        public AcknowledgePurchaseParams build() {
            return params;
        }

        public AcknowledgePurchaseParams a() {
            return build();
        }
    }
}
