package com.android.billingclient.api;

/** Stand-in for com.android.billingclient.api.AcknowledgePurchaseParams (Google Play Billing Library). */
public final class AcknowledgePurchaseParams {
    private AcknowledgePurchaseParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * The token is dropped here, so the built params carry none; the library's params keep it,
         * and its build throws when no token was set.
         */
        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
