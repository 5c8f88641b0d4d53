// Stands in for com.android.billingclient.api.BillingClientStateListener (Play Billing, a purchase service that answers unpaid).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
