// Stands in for com.android.billingclient.api.AcknowledgePurchaseResponseListener (Play Billing, a purchase service that answers unpaid).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
