// Stands in for com.android.billingclient.api.AcknowledgePurchaseParams (Play Billing, a purchase service that answers unpaid).
package com.android.billingclient.api;

/** The stand-in's store holds no purchases, so the token is not kept. */
public final class AcknowledgePurchaseParams {
    private AcknowledgePurchaseParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
