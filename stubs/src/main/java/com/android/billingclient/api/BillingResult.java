// Stand-in for Play Billing's result: a response code and a debug message.
package com.android.billingclient.api;

public final class BillingResult {
    private int responseCode;
    private String debugMessage = "";

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder c() {
        return newBuilder();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public int b() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public String a() {
        return debugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult{" + responseCode + "}";
    }

    public static final class Builder {
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int code) {
            result.responseCode = code;
            return this;
        }

        public Builder c(int code) {
            return setResponseCode(code);
        }

        public BillingResult build() {
            return result;
        }

        public BillingResult a() {
            return build();
        }
    }
}
