// Stands in for com.android.billingclient.api.PurchasesUpdatedListener (Play Billing, a purchase service that answers unpaid).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null when the purchase flow ended without one. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
