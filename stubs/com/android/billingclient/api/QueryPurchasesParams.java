// Stands in for com.android.billingclient.api.QueryPurchasesParams (Play Billing, a purchase service that answers unpaid).
package com.android.billingclient.api;

/** The stand-in's store holds no purchases of any type, so the type is not kept. */
public final class QueryPurchasesParams {
    private QueryPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
