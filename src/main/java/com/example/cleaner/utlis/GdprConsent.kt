/*
 * Runs the User Messaging Platform consent check and starts the Mobile Ads SDK once ads may be
 * requested. initGdprConsent asks for updated consent info. On success it shows the consent form
 * if one is required, then checks canRequestAds in the form's callback. The same check also runs
 * right after the request, using consent kept from an earlier session. The shared AtomicBoolean
 * lets only the first of these paths initialize the SDK and hand off to GoogleConsent.
 */
package com.example.cleaner.utlis

import android.app.Activity
import android.util.Log

import com.example.cleaner.PxApplication
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import java.util.concurrent.atomic.AtomicBoolean

object GdprConsent {

    private var consentInformation: ConsentInformation? = null
    private var isMobileAdsInitializeCalled = AtomicBoolean(false)

    fun initGdprConsent(activity: Activity) {
        val params = ConsentRequestParameters.Builder().setAdMobAppId("ca-app-pub-0000000000000000~0000000000")
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(PxApplication.context)
        consentInformation?.requestConsentInfoUpdate(
            activity,
            params,
            {
                // The callback runs after the form is dismissed or when no form is needed.
                // loadAndShowError is null when nothing failed, so the logs then print null.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { loadAndShowError ->
                    Log.w(
                        "TAG", String.format(
                            "%s: %s",
                            loadAndShowError?.errorCode,
                            loadAndShowError?.message
                        )
                    )

                    Log.d(
                        "TAGGGU",
                        "initGdprConsent: " + loadAndShowError?.errorCode + " ----- " + loadAndShowError?.message + " "
                    )

                    // Consent has been gathered.
                    if (consentInformation!!.canRequestAds()) {
                        initializeMobileAdsSdk(activity)
                        Log.d("TAGGGU", "consentInformation.canRequestAds()")
                    } else {
                        Log.d("TAGGGU", "consentInformation.canRequestAds() NOOOOOOOOO")
                    }

                }
            },
            { requestConsentError ->
                // Consent gathering failed.
                Log.w(
                    "TAG", String.format(
                        "%s: %s",
                        requestConsentError.errorCode,
                        requestConsentError.message
                    )
                )
            })

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation!!.canRequestAds()) {
            initializeMobileAdsSdk(activity)
        }
    }


    private fun initializeMobileAdsSdk(activity: Activity) {
        // getAndSet returns the old value, so any later caller sees true and returns without
        // initializing again.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(PxApplication.context)
        // The second consent flow starts only after the SDK has been initialized.
        GoogleConsent.initConsent(activity)

    }
}
