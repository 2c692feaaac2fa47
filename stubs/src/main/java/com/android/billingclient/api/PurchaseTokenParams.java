// Stand-in for Play Billing's parameters that carry one purchase token (acknowledge, consume), with their builder.
package com.android.billingclient.api;

abstract class PurchaseTokenParams {
    String token;

    abstract static class TokenBuilder<P extends PurchaseTokenParams, B extends TokenBuilder<P, B>> {
        private final P params;

        TokenBuilder(P params) {
            this.params = params;
        }

        @SuppressWarnings("unchecked")
        public B setPurchaseToken(String token) {
            params.token = token;
            return (B) this;
        }

        /**
         * build() accepts a missing token; the library's throws for it.
         */
        public P build() {
            return params;
        }
    }
}
