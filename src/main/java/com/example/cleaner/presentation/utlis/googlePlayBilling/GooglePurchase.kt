/*
 * Keeps the app's premium flag in step with Google Play Billing, holding one shared BillingClient
 * inside a singleton. initGoogleBilling builds the client and connects. Once connected, it loads
 * the lifetime and monthly product details, stores their display prices in preferences, and then
 * checks existing purchases. openBillingClient uses the cached product details, so those queries
 * must finish before it can launch a purchase. Purchase results come back through
 * onPurchasesUpdated and, for unacknowledged purchases, through onAcknowledgePurchaseResponse.
 * Every path writes both the IS_PREMIUM constant and the "isPremium" preference together.
 */
package com.example.cleaner.presentation.utlis.googlePlayBilling

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.example.aiphotoenhancerandavatar.listener.OnPurchaseItemUpdate
import com.example.cleaner.AiPhotoApplication.Companion.context
import com.example.cleaner.presentation.utlis.constants.Constants.IS_PREMIUM
import com.example.cleaner.presentation.utlis.constants.Constants.LIFE_TIME_PRICE_KEY
import com.example.cleaner.presentation.utlis.constants.Constants.MONTHLY_PRICE_KEY
import com.example.cleaner.presentation.utlis.constants.Constants.preferenceHelper
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.bramerel.enhancer.ai.unblur.cleaner.R
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object GooglePurchase : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    /**
     * Stays null until initGoogleBilling runs, and is set back to null on disconnect;
     * checkGoogleBillingInit reports exactly this.
     */
    private var billingClient: BillingClient? = null
    /**
     * Holds the subscription query result for "sku_aiimage_monthly"; openBillingClient reads only
     * element 0.
     */
    var productDetails: List<ProductDetails>? = null
    /**
     * Holds the in-app query result for "sku_aiimage_lifetime"; openBillingClient reads only
     * element 0.
     */
    var productDetailsInApp: List<ProductDetails>? = null

    /**
     * Called only from onAcknowledgePurchaseResponse, so other paths that change premium state do
     * not notify it.
     */
    private var onPurchaseItemUpdate: OnPurchaseItemUpdate? = null

    /**
     * When true, the next purchase check shows one toast with its outcome and then clears the
     * flag, so a single restore tap gives a single message.
     */
    private var isRestored = false

    /**
     * Pass true from a restore action so that the purchase checks report their result to the user.
     */
    fun initGoogleBilling(isRestoreClick: Boolean) {
        // Builds the client once, with this object as the purchase listener; later calls reuse it
        // and only reconnect.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        }
        // Set before connecting, because the asynchronous purchase queries read it when they
        // complete.
        isRestored = isRestoreClick
        billingClientInIt()
    }

    private fun billingClientInIt() {
        try {
            // Without a network no connection is attempted, and the user only sees a toast.
            if (isNetworkAvailable(context)) {
                initBillingClient()
            } else {
                showToast(context.getString(R.string.check_your_internet_connection))
            }
        } catch (e: Exception) {
            // Exceptions from the network check or the connection start are only logged, leaving
            // billingClient built but possibly unconnected.
            Log.e("TAG", "billingClientInIt: " + e)
        }
    }

    private fun initBillingClient() {

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Nothing is queried unless setup succeeds, so on failure the stored prices and
                // the premium flag keep their previous values.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Fetch product details
                    val lifetimeQueryParams =
                        QueryProductDetailsParams.newBuilder().setProductList(
                            listOf(
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId("sku_aiimage_lifetime")
                                    .setProductType(BillingClient.ProductType.INAPP).build()
                            )
                        ).build()
                    // The response code is ignored; only an empty list is treated as failure and
                    // shown as a toast.
                    billingClient?.queryProductDetailsAsync(lifetimeQueryParams) { _, productDetailsList ->
                        if (productDetailsList.isNotEmpty()) {
                            productDetailsInApp = productDetailsList
                            // The price is saved from a Main-dispatcher coroutine rather than on
                            // the billing callback thread.
                            CoroutineScope(Dispatchers.Main).launch {
                                // Only ".00" is stripped, so a formatted price of "$4.00" becomes
                                // "$4", while "$4.99" is unchanged.
                                val updatedLifePrice =
                                    productDetailsList[0].oneTimePurchaseOfferDetails?.formattedPrice?.replace(
                                        ".00", ""
                                    )
                                val priceCurrencyCode =
                                    productDetailsList[0].oneTimePurchaseOfferDetails?.priceCurrencyCode

                                Log.d(
                                    "updatedPriceTAG",
                                    "updatedLifePrice: " + updatedLifePrice + " " + priceCurrencyCode
                                )
                                // Stored as price, space, currency code; "$4" with "USD" gives "$4
                                // USD". A null offer makes Kotlin concatenation store the text
                                // "null".
                                preferenceHelper.putString(
                                    LIFE_TIME_PRICE_KEY,
                                    updatedLifePrice + " " + priceCurrencyCode
                                )
                            }
                        } else {
                            try {
                                showToast(context.getString(R.string.there_is_no_product_detail_available))
                            } catch (e: Exception) {
                                Log.e("TAG", "onBillingSetupFinished: " + e)
                            }
                        }
                    }
                    // Fetch product details
                    val monthlyQueryParams =
                        QueryProductDetailsParams.newBuilder().setProductList(
                            listOf(
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId("sku_aiimage_monthly")
                                    .setProductType(BillingClient.ProductType.SUBS).build()
                            )
                        ).build()
                    // Runs concurrently with the lifetime query above, so the two price keys may
                    // be written in either order.
                    billingClient?.queryProductDetailsAsync(monthlyQueryParams) { _, productDetailsList ->
                        if (productDetailsList.isNotEmpty()) {
                            productDetails = productDetailsList
                            CoroutineScope(Dispatchers.Main).launch {
                                Log.d("updatedPriceTAG", "productDetails: " + productDetails)

                                // Takes the first pricing phase of the first offer, so when a
                                // subscription has several phases or offers, only that one is
                                // shown.
                                val updatedMonthPrice =
                                    productDetails?.get(0)?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(
                                        0
                                    )?.formattedPrice?.replace(".00", "")
                                val priceCurrencyCode =
                                    productDetails?.get(0)?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(
                                        0
                                    )?.priceCurrencyCode

                                Log.d("updatedPriceTAG", "updatedMonthPrice: " + updatedMonthPrice)
                                preferenceHelper.putString(
                                    MONTHLY_PRICE_KEY,
                                    updatedMonthPrice + " " + priceCurrencyCode
                                )
                            }
                        } else {
                            try {
                                showToast(context.getString(R.string.there_is_no_product_detail_available))
                            } catch (e: Exception) {
                                Log.e("TAG", "onBillingSetupFinished: " + e)
                            }
                        }
                    }
                    //SUBS PURCHASE CHECK
                    billingClient?.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    ) { billingResult1, list ->
                        if (billingResult1.responseCode == BillingClient.BillingResponseCode.OK) {
                            // Any returned subscription is passed to handlePurchases, which
                            // decides the flag from its state and signature.
                            if (list.size > 0) {
                                handlePurchases(list)
                                Log.d(
                                    "TAGISPREMIUM",
                                    "SUBS handlePurchases IS_PREMIUM: $IS_PREMIUM"
                                )
                            } else {
                                // An empty subscription list clears premium, writing false to both
                                // the constant and the preference.
                                IS_PREMIUM = false
                                preferenceHelper.putBoolean(
                                    "isPremium", IS_PREMIUM
                                )
                                if (isRestored) {
                                    isRestored = false
                                    showToast(context.getString(R.string.you_are_not_premium_user))
                                }
                                Log.d("TAGISPREMIUM", "SUBS ELSE IS_PREMIUM: $IS_PREMIUM")
                            }
                        }
                    }
                    // INAPP PURCHASE CHECK
                    if (!IS_PREMIUM) {
                        billingClient?.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                        ) { billingResult1, list ->
                            if (billingResult1.responseCode == BillingClient.BillingResponseCode.OK) {
                                if (list.size > 0) {
                                    handlePurchases(list)
                                    Log.d("TAGonBilling", "productDetailsInApp--->${list.size} ")
                                    Log.d(
                                        "TAGISPREMIUM",
                                        "INAPP handlePurchases IS_PREMIUM: $IS_PREMIUM"
                                    )
                                } else {
                                    IS_PREMIUM = false
                                    preferenceHelper.putBoolean(
                                        "isPremium", IS_PREMIUM
                                    )
                                    if (isRestored) {
                                        isRestored = false
                                        showToast(context.getString(R.string.you_are_not_premium_user))
                                    }
                                    Log.d("TAGISPREMIUM", "INAPP ELSE IS_PREMIUM: $IS_PREMIUM")
                                }
                            }
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                // Dropping the client means the next initGoogleBilling call builds a fresh one
                // instead of reconnecting the old instance.
                billingClient = null
            }
        })
    }

    /**
     * Each purchase in the list reassigns IS_PREMIUM. With two purchases, one PURCHASED with a
     * passing signature check and then one PENDING, the result is true and then false, so the last
     * entry decides.
     */
    fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            IS_PREMIUM = if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // A purchase counts as premium only when it is PURCHASED and verifyValidSignature
                // passes; acknowledgement is not checked here.
                if (verifyValidSignature(purchase.originalJson, purchase.signature)) {
                    if (isRestored) {
                        isRestored = false
                        showToast(context.getString(R.string.you_are_already_a_premium_user))
                    }
                    preferenceHelper.putBoolean("isPremium", true)
                    true
                } else {
                    if (isRestored) {
                        isRestored = false
                        showToast(context.getString(R.string.you_are_not_premium_user))
                    }
                    preferenceHelper.putBoolean("isPremium", false)
                    false
                }
            } else {
                if (isRestored) {
                    isRestored = false
                    showToast(context.getString(R.string.you_are_not_premium_user))
                }
                preferenceHelper.putBoolean("isPremium", false)
                false
            }
        }
    }

    /**
     * Handles purchases delivered just after a billing flow. Unlike handlePurchases, it
     * acknowledges new purchases and reports pending or unspecified states.
     */
    private fun handlePurchaseAfterBuy(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // A failed signature check returns at once, so any later purchases in the same
                // list are not processed.
                if (!verifyValidSignature(purchase.originalJson, purchase.signature)) {
                    showToast(context.getString(R.string.error_invalid_purchase))
                    preferenceHelper.putBoolean("isPremium", false)
                    IS_PREMIUM = false
                    return
                }
                // An unacknowledged purchase is not marked premium here; the flag is set when the
                // acknowledgement callback reports OK.
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    // The response arrives in onAcknowledgePurchaseResponse because this object is
                    // passed as the listener.
                    billingClient?.acknowledgePurchase(acknowledgePurchaseParams, this)
                } else {
                    preferenceHelper.putBoolean("isPremium", true)
                    IS_PREMIUM = true
                }
            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                showToast(context.getString(R.string.purchase_is_pending_please_complete_transaction))
                preferenceHelper.putBoolean("isPremium", false)
                IS_PREMIUM = false
            } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                preferenceHelper.putBoolean("isPremium", false)
                IS_PREMIUM = false
                showToast(context.getString(R.string.error_purchase_status_not_specified))
            }
        }
    }

    /**
     * Receives every update from billing flows started through openBillingClient, because the
     * client was built with this listener.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // A null list with OK falls through to the later branches; OK matches none of them, so it
        // ends in the connection-error toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchaseAfterBuy(purchases)
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item is not listed here, so ownership is confirmed by a fresh query
            // instead.
            applyOwnedPurchases()
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled flow clears premium even if an earlier check had set it.
            preferenceHelper.putBoolean("isPremium", false)
            IS_PREMIUM = false
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ERROR) {
            preferenceHelper.putBoolean("isPremium", false)
            IS_PREMIUM = false
        }else {
            showToast(context.getString(R.string.cant_connect_to_billing_server_check_your_internet_connection_or_try_again_later))
        }
    }

    /**
     * Queries in-app products and subscriptions in parallel. Either query can set premium to true
     * when it finds a PURCHASED item that passes the signature check; neither query ever sets it
     * to false.
     */
    private fun applyOwnedPurchases() {
        // Does nothing when the client has been dropped after a disconnect.
        val client = billingClient ?: return
        listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS).forEach { type ->
            client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(type).build()
            ) { result, list ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK &&
                    list.any {
                        it.purchaseState == Purchase.PurchaseState.PURCHASED &&
                            verifyValidSignature(it.originalJson, it.signature)
                    }
                ) {
                    preferenceHelper.putBoolean("isPremium", true)
                    IS_PREMIUM = true
                }
            }
        }
    }

    /**
     * Passes the purchase JSON and its signature, with a string resource, to
     * Security.verifyPurchase; an IOException counts as a failed check.
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        return try {
            Security.verifyPurchase(
                context.resources.getString(R.string.app_binary),
                signedData,
                signature
            )
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Only the two known ids build parameters; any other id yields null, and no flow is launched.
     */
    fun openBillingClient(activity: Activity, selectedPackageId: String) {
        var billingParams: BillingFlowParams? = null
        val productDetailsParamsList = when {
            // The monthly plan needs the offer token of the first subscription offer, while the
            // lifetime product is launched without one.
            selectedPackageId == "sku_aiimage_monthly" -> {
                listOf(
                    productDetails?.get(0)?.let {
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(it)
                            .setOfferToken(productDetails?.get(0)?.subscriptionOfferDetails?.get(0)?.offerToken!!)
                            .build()
                    }
                )
            }

            selectedPackageId == "sku_aiimage_lifetime" -> {
                listOf(productDetailsInApp?.get(0)
                    ?.let {
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(it)
                            .build()
                    })
            }

            else -> null
        }

        // A dropped or never-built client means the call returns silently with no flow and no
        // toast.
        if (billingClient != null) {
            if (productDetailsParamsList != null) {
                billingParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
            }
            if (billingParams != null) {
                if (billingClient != null) {
                    // The purchase outcome is not returned here; it arrives later through
                    // onPurchasesUpdated.
                    billingClient?.launchBillingFlow(activity, billingParams)
                }
            }
        }
    }

    /**
     * Completes an acknowledgement requested in handlePurchaseAfterBuy. OK sets premium, and any
     * other code clears it and shows a toast.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            preferenceHelper.putBoolean("isPremium", true)
            IS_PREMIUM = true
        } else {
            preferenceHelper.putBoolean("isPremium", false)
            IS_PREMIUM = false
            showToast(context.getString(R.string.failed_to_acknowledge_purchase))
        }
        // The registered listener is notified after both outcomes, once the flag and preference
        // have been written.
        onPurchaseItemUpdate?.onPurchaseItem()
    }

    /**
     * Posts to the main looper, so it can be called from billing callbacks on any thread.
     */
    fun showToast(message: String) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * True only while a client exists; this does not show whether the connection itself succeeded.
     */
    fun checkGoogleBillingInit(): Boolean {
        return (billingClient != null)
    }

    /**
     * Only the most recent listener is kept; registering a new one replaces the previous one.
     */
    fun initListener(onPurchase: OnPurchaseItemUpdate) {
        onPurchaseItemUpdate = onPurchase
    }

}
