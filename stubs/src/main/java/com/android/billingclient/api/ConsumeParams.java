// Stand-in for Play Billing's consume parameters: the purchase token.
package com.android.billingclient.api;

public final class ConsumeParams {
    String token;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder b() {
        return newBuilder();
    }

    public static final class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String token) {
            params.token = token;
            return this;
        }

        public Builder b(String token) {
            return setPurchaseToken(token);
        }

        public ConsumeParams build() {
            return params;
        }

        public ConsumeParams a() {
            return build();
        }
    }
}
