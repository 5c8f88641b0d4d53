/*
 * Wraps Google Play Billing in a single shared object that connects to the billing service, loads
 * details for one lifetime in-app product and one monthly subscription, caches their formatted
 * prices in preferences, and works out whether the user is premium. initGoogleBilling builds the
 * client and, when the network is available, connects; once setup succeeds, the connection
 * callback queries product details and existing purchases. New purchases arrive through
 * onPurchasesUpdated and go to handlePurchaseAfterBuy, which verifies the signature and
 * acknowledges the purchase if needed; onAcknowledgePurchaseResponse then sets premium and
 * notifies the registered listener. Premium state lives in both IS_PREMIUM and the "isPremium"
 * preference, and many asynchronous callbacks write both. openBillingClient relies on
 * productDetails or productDetailsInApp having been filled by an earlier successful connection.
 */
package com.example.cleaner.utlis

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
import com.example.cleaner.PxApplication
import com.example.cleaner.presentation.utlis.constants.Constants.IS_PREMIUM
import com.example.cleaner.presentation.utlis.constants.Constants.LIFE_TIME_PRICE_KEY
import com.example.cleaner.presentation.utlis.constants.Constants.MONTHLY_PRICE_KEY
import com.example.cleaner.presentation.utlis.constants.Constants.preferenceHelper
import com.example.cleaner.presentation.utlis.googlePlayBilling.Security
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.bramerel.enhancer.ai.unblur.cleaner.R
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as both the purchase-update listener given to the client builder and the acknowledgement
 * listener passed in handlePurchaseAfterBuy, so purchase results from both sources come back to
 * this object.
 */
object GooglePurchase:
    PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    /**
     * Null until initGoogleBilling runs, and set back to null when the service disconnects, so the
     * next initGoogleBilling call builds a fresh client.
     */
    private var billingClient: BillingClient? = null
    /**
     * Subscription details from the last non-empty query; openBillingClient and the price cache
     * use only element 0.
     */
    var productDetails: List<ProductDetails>? = null
    /**
     * Lifetime in-app details from the last non-empty query; only element 0 is used when launching
     * the lifetime purchase.
     */
    var productDetailsInApp: List<ProductDetails>? = null
    /**
     * True while a restore request is pending; the first code path that reports a premium result
     * clears it, so a restore shows one status toast rather than one per callback.
     */
    private var isRestored = false
    /**
     * Invoked only from onAcknowledgePurchaseResponse, so it fires only after a fresh purchase has
     * been acknowledged, whatever the outcome.
     */
    private var onPurchaseItemUpdate: OnPurchaseItemUpdate? = null

    /**
     * The client is built once and reused across calls, but the restore flag is overwritten and a
     * new connection is attempted on every call.
     */
    fun initGoogleBilling(restored: Boolean) {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(PxApplication.context)
                .setListener(this).enablePendingPurchases().build()
        }
        isRestored = restored
        billingClientInIt()
    }

    /**
     * Without network it only shows a toast and never calls startConnection, so prices and premium
     * state stay as they were; exceptions are logged, not rethrown.
     */
    private fun billingClientInIt() {
        try {
            if (isNetworkAvailable(PxApplication.context)) {
                initBillingClient()
            } else {
                val message: String =
                    PxApplication.context.getString(R.string.check_your_internet_connection)
                showToast(message)

            }
        } catch (e: Exception) {
            Log.e("TAG", "billingClientInIt: " + e)
        }
    }

    /**
     * startConnection returns at once; all product and purchase queries run later, inside
     * onBillingSetupFinished.
     */
    private fun initBillingClient() {
        if (billingClient != null) {
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    // Clearing the reference makes checkGoogleBillingInit return false until
                    // initGoogleBilling is called again.
                    billingClient = null
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // On any non-OK setup result nothing is queried, so cached prices and premium
                    // state keep their previous values.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val lifeTimeProductList: MutableList<QueryProductDetailsParams.Product> =
                            ArrayList()
                        lifeTimeProductList.add(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("sku_aiimage_lifetime")
                                .setProductType(BillingClient.ProductType.INAPP).build()
                        )
                        val lifetime = QueryProductDetailsParams.newBuilder()
                            .setProductList(lifeTimeProductList).build()
                        // Asynchronous: the subscription details query and the purchase queries
                        // below are started without waiting for this callback.
                        billingClient?.queryProductDetailsAsync(lifetime) { billingResult, productDetailsList ->
                            if (productDetailsList.isNotEmpty()) {
                                // Kept for openBillingClient; only the first entry is used for the
                                // lifetime price.
                                productDetailsInApp = productDetailsList

                                // Price parsing and the preference write run on the main
                                // dispatcher, not on the billing callback thread.
                                CoroutineScope(Dispatchers.Main).launch {

                                    val updatedLiftTimePrice: String? =
                                        productDetailsList[0].oneTimePurchaseOfferDetails?.formattedPrice
                                    val updatedCurrencyCode: String? =
                                        productDetailsList[0].oneTimePurchaseOfferDetails?.priceCurrencyCode

                                    // Strips only a literal ".00": "$4.00" becomes "$4", while
                                    // "$4.50" is kept as is.
                                    val updatedLiftPriceWithoutDecimal =
                                        updatedLiftTimePrice?.replace(".00", "")
                                    Log.d(
                                        "updatedPriceTAG",
                                        "updatedLifePrice: $updatedLiftPriceWithoutDecimal $updatedCurrencyCode"
                                    )
                                    // Stored as price and currency code joined by a space, for
                                    // example "$4 USD".
                                    preferenceHelper.putString(
                                        LIFE_TIME_PRICE_KEY,
                                        "$updatedLiftPriceWithoutDecimal $updatedCurrencyCode",
                                    )

                                }
                            } else {
                                try {
                                    // An empty details list, for example when the product id is
                                    // not found, shows a toast and leaves productDetailsInApp
                                    // unchanged.
                                    showToast(PxApplication.context.getString(R.string.there_is_no_product_detail_available))
                                } catch (e: Exception) {
                                    Log.e("TAG", "onBillingSetupFinished: " + e)
                                }

                            }
                        }

                        // For Subscription
                        val productList: MutableList<QueryProductDetailsParams.Product> =
                            ArrayList()
                        productList.add(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("sku_aiimage_monthly")
                                .setProductType(BillingClient.ProductType.SUBS).build()
                        )
                        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                            .setProductList(productList).build()
                        // Second asynchronous details query; it may finish before or after the
                        // lifetime query above.
                        billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                            if (productDetailsList.isNotEmpty()) {
                                productDetails = productDetailsList
                                CoroutineScope(Dispatchers.Main).launch {
                                    Log.d("updatedPriceTAG", "productDetails: $productDetails")
                                    // Takes the first pricing phase of the first offer of the
                                    // first product; each step is a safe call, so a missing offer
                                    // gives a null price.
                                    val updatedMonthPrice =
                                        productDetails?.get(0)?.subscriptionOfferDetails?.get(0)
                                            ?.pricingPhases
                                            ?.pricingPhaseList?.get(0)?.formattedPrice

                                    val updatedCurrenyCode =
                                        productDetails?.get(0)?.subscriptionOfferDetails?.get(0)
                                            ?.pricingPhases
                                            ?.pricingPhaseList?.get(0)?.priceCurrencyCode
                                    // Same ".00" stripping as the lifetime price, so "$9.00" is
                                    // stored as "$9" under MONTHLY_PRICE_KEY.
                                    val updatedMonthPriceWithoutDecimal =
                                        updatedMonthPrice?.replace(".00", "")
                                    Log.d("updatedPriceTAG", "updatedMonthPrice: $updatedMonthPriceWithoutDecimal")

                                    preferenceHelper.putString(
                                        MONTHLY_PRICE_KEY,
                                        "$updatedMonthPriceWithoutDecimal $updatedCurrenyCode",
                                    )

                                }

                            } else {
                                try {
                                    showToast(PxApplication.context.getString(R.string.there_is_no_product_detail_available))
                                } catch (e: Exception) {
                                    Log.e("TAG", "onBillingSetupFinished: " + e)
                                }
                            }
                        }

                        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                        // Existing subscription purchases decide premium state; a non-OK response
                        // leaves the state untouched.
                        billingClient?.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchaseList ->

                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                // A non-empty list is passed to handlePurchases, which checks each
                                // purchase's state and signature.
                                if (purchaseList.size > 0) {
                                    handlePurchases(purchaseList)
                                    Log.d(
                                        "TAGISPREMIUM",
                                        "SUBS handlePurchases IS_PREMIUM: " + IS_PREMIUM
                                    )

                                } else {
                                    // With no subscription purchases the user is marked not
                                    // premium, and a pending restore reports that once.
                                    IS_PREMIUM = false
                                    preferenceHelper.putBoolean("isPremium", false)
                                    if (isRestored) {
                                        isRestored = false
                                        showToast(PxApplication.context.getString(R.string.you_are_not_premium_user))
                                    }

                                    Log.d("TAGISPREMIUM", "SUBS ELSE IS_PREMIUM: " + IS_PREMIUM)

                                }
                            }
                        }

                        // Reads IS_PREMIUM when the queries are issued, so the subscription
                        // callback above may not have run yet and this check uses the earlier
                        // value.
                        if (!IS_PREMIUM) {
                            val queryPurchasesLifeParams = QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                            // Writes the same IS_PREMIUM and preference as the subscription
                            // callback, so whichever of the two callbacks finishes last decides
                            // the stored state.
                            billingClient?.queryPurchasesAsync(queryPurchasesLifeParams) { billingResult, purchaseList ->
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    if (purchaseList.size > 0) {
                                        handlePurchases(purchaseList)
                                        Log.d(
                                            "TAGonBilling",
                                            "productDetailsInApp--->$purchaseList "
                                        )
                                        Log.d(

                                            "TAGISPREMIUM",

                                            "INAPP handlePurchases IS_PREMIUM: " + IS_PREMIUM
                                        )
                                    } else {

                                        // No in-app purchases clears premium, even if the
                                        // subscription callback had set it.
                                        IS_PREMIUM = false

                                        preferenceHelper.putBoolean("isPremium", false)

                                        if (isRestored) {
                                            isRestored = false
                                            showToast(PxApplication.context.getString(R.string.you_are_not_premium_user))

                                        }

                                        Log.d("TAGISPREMIUM", "INAPP ELSE IS_PREMIUM: " + IS_PREMIUM)
                                    }
                                }
                            }
                        }
                    }
                }


            })
        }
    }

    // Premium state follows each purchase in turn, so the last one decides.
    internal fun handlePurchases(purchases: List<Purchase>) {
        // Because the state is reassigned on each pass, a valid PURCHASED entry followed by a
        // PENDING one leaves IS_PREMIUM false.
        for (purchase in purchases) {
            // Reset for each purchase, so a match on an earlier purchase does not carry over to
            // later ones.
            var isFound = false
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                val purchaseData = purchase.originalJson
                val signatureData = purchase.signature
                // Only PURCHASED entries are signature-checked; any other state falls through to
                // the not-found branch.
                val validSig = verifyValidSignature(purchaseData, signatureData)
                if (validSig) {
                    // The restore toast appears once at most, because the flag is cleared before
                    // it is shown.
                    if (isRestored) {
                        isRestored = false
                        showToast(PxApplication.context.getString(R.string.you_are_already_a_premium_user))
                    }
                    isFound = true
                    preferenceHelper.putBoolean("isPremium", true)
                }
            }
            // Covers both non-PURCHASED purchases and PURCHASED ones whose signature fails.
            if (!isFound) {
                if (isRestored) {
                    isRestored = false
                    showToast(PxApplication.context.getString(R.string.you_are_not_premium_user))
                }

                preferenceHelper.putBoolean("isPremium", false)
            }
            IS_PREMIUM = isFound
        }
    }

    /**
     * Handles fresh purchases from the purchase flow; unlike handlePurchases, an invalid signature
     * returns at once and skips any remaining purchases.
     */
    private fun handlePurchaseAfterBuy(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                val purchaseData = purchase.originalJson
                val signatureData = purchase.signature
                val validSig = verifyValidSignature(purchaseData, signatureData)
                if (!validSig) {
                    showToast(PxApplication.context.getString(R.string.error_invalid_purchase))
                    preferenceHelper.putBoolean("isPremium", false)
                    IS_PREMIUM = false
                    return
                }
                // An unacknowledged purchase is not marked premium here; premium is set only when
                // onAcknowledgePurchaseResponse reports OK.
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken).build()
                    // Passes this object as the listener, so the result arrives in
                    // onAcknowledgePurchaseResponse.
                    billingClient?.acknowledgePurchase(acknowledgePurchaseParams, this)
                } else {
                    preferenceHelper.putBoolean("isPremium", true)
                    IS_PREMIUM = true
                }
            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                // A pending purchase is treated as not premium until a later update reports it as
                // PURCHASED.
                showToast(PxApplication.context.getString(R.string.purchase_is_pending_please_complete_transaction))
                preferenceHelper.putBoolean("isPremium", false)
                IS_PREMIUM = false
            } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                preferenceHelper.putBoolean("isPremium", false)
                IS_PREMIUM = false
                showToast(PxApplication.context.getString(R.string.error_purchase_status_not_specified))
            }
        }
    }

    /**
     * OK with a list goes to handlePurchaseAfterBuy; already-owned triggers a re-check of stored
     * purchases; cancel and ERROR clear premium; any other code only shows a toast and leaves the
     * state unchanged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchaseAfterBuy(purchases)
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            grantOwnedPurchases()
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            preferenceHelper.putBoolean("isPremium", false)
            IS_PREMIUM = false
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ERROR) {
            preferenceHelper.putBoolean("isPremium", false)
            IS_PREMIUM = false
        } else {
            showToast(PxApplication.context.getString(R.string.cant_connect_to_billing_server_check_your_internet_connection_or_try_again_later))
        }
    }

    /**
     * Queries subscriptions and in-app purchases separately, and each callback can only set
     * premium to true, so if neither finds a valid PURCHASED entry the state is left as it was.
     */
    private fun grantOwnedPurchases() {
        listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP).forEach { type ->
            val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
            billingClient?.queryPurchasesAsync(params) { result, purchaseList ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK &&
                    purchaseList.any {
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
     * Returns false when verification throws IOException; other exception types propagate to the
     * caller.
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        var isValid = false
        try {
            isValid = Security.verifyPurchase(
                PxApplication.context.resources.getString(R.string.app_binary),
                signedData,
                signature
            )
        } catch (e: IOException) {
        }
        return isValid
    }



    /**
     * Only the two known product ids build parameters; any other id leaves the list null, and
     * nothing launches when the client is null.
     */
    fun openBillingClient(

        activity: Activity,
        selectedPackageId: String
    ) {
        var billingFlowParams: BillingFlowParams? = null
        var productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams?>? =
            null
        if (selectedPackageId == "sku_aiimage_monthly") {
            // The monthly flow uses the offer token of the first subscription offer; the !! throws
            // if that token is missing.
            productDetailsParamsList = listOf(
                productDetails?.get(0)?.let {
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(it)
                        .setOfferToken(productDetails?.get(0)?.getSubscriptionOfferDetails()?.get(0)?.offerToken!!)
                        .build()
                })
        }else if (selectedPackageId == "sku_aiimage_lifetime") {
            // One-time products need no offer token, only the product details.
            productDetailsParamsList = listOf(
                productDetailsInApp?.get(0)?.let {
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(it)
                        .build()
                })
        }

        // No connection check is made beyond the client reference not being null.
        if (billingClient != null) {
            if (productDetailsParamsList != null) {
                billingFlowParams =
                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build()
            }
            if (billingFlowParams != null) {
                billingClient?.launchBillingFlow(activity, billingFlowParams)
            }
        }

    }

    /**
     * Premium follows the acknowledgement result, and the listener is notified on both success and
     * failure.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            preferenceHelper.putBoolean("isPremium", true)
            IS_PREMIUM = true
        } else {
            preferenceHelper.putBoolean("isPremium", false)
            IS_PREMIUM = false
            showToast(PxApplication.context.getString(R.string.failed_to_acknowledge_purchase))
        }
        onPurchaseItemUpdate?.onPurchaseItem()
    }

    /**
     * Posts to the main looper so billing callbacks on other threads can show toasts.
     */
    internal fun showToast(message: String) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(PxApplication.context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * True from the first initGoogleBilling until the service disconnects.
     */
    fun checkGoogleBillingInit(): Boolean {
        return billingClient != null
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    fun initListener(onPurchase: OnPurchaseItemUpdate) {
        onPurchaseItemUpdate = onPurchase

    }

}
