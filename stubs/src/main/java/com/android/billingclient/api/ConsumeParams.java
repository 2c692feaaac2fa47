// Stand-in for Play Billing's consume parameters: the purchase token.
package com.android.billingclient.api;

public final class ConsumeParams extends PurchaseTokenParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends TokenBuilder<ConsumeParams, Builder> {
        Builder() {
            super(new ConsumeParams());
        }
    }
}
