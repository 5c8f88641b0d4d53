// Stands in for com.android.billingclient.api.PurchasesResponseListener (Play Billing, a purchase service that answers unpaid).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
