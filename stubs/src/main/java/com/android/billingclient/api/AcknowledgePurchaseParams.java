// Stand-in for Play Billing's acknowledge parameters: the purchase token.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams extends PurchaseTokenParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends TokenBuilder<AcknowledgePurchaseParams, Builder> {
        Builder() {
            super(new AcknowledgePurchaseParams());
        }
    }
}
