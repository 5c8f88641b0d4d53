/*
 * Gathers consent through the User Messaging Platform, then starts the Mobile Ads SDK followed by
 * the legacy GoogleConsent flow. initGdprConsent requests a consent info update. On success it
 * loads and shows the consent form if one is required, and once the form flow ends it starts ads
 * if requests are allowed. It also checks canRequestAds right after issuing the request, so
 * consent from an earlier session can start ads without waiting. Both paths lead into
 * initializeMobileAdsSdk, which an AtomicBoolean limits to one run per process.
 */
package com.example.cleaner.presentation.utlis.googleAds

import android.app.Activity
import android.util.Log
import com.example.cleaner.AiPhotoApplication
import com.example.cleaner.presentation.utlis.constants.GoogleConsent
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean

object GdprConsent {
    /**
     * Set by getAndSet in initializeMobileAdsSdk, so checking and setting happen in one atomic
     * step and the two callers cannot both get past the check.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private lateinit var consentInformation: com.google.android.ump.ConsentInformation

    fun initGdprConsent(activity: Activity) {
        val params = com.google.android.ump.ConsentRequestParameters
            .Builder()
            .setAdMobAppId("ca-app-pub-0000000000000000~0000000000")
            .build()
      // Assigned before the request is issued, since both the form callback and the check after
      // the request read it.
      consentInformation=UserMessagingPlatform.getConsentInformation(AiPhotoApplication.context)


        // When the request fails, only a warning is logged; ads can still start through the check
        // that follows if earlier consent allows it.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
                {
                    // formError is null when the form flow finished without error, so the logs
                    // then print null fields; canRequestAds is checked in either case.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        activity
                    ) { formError ->
                        Log.w(
                            "TAG", String.format(
                                "%s: %s",
                                formError?.errorCode,
                                formError?.message
                            )
                        )
                        Log.d("TAGGGU", "initGdprConsent: ${formError?.errorCode} ----- ${formError?.message} ")

                        // Consent has been gathered.
                        if (consentInformation.canRequestAds()) {
                            initializeMobileAdsSdk(activity)
                            Log.d("TAGGGU",  "consentInformation.canRequestAds()")
                        }else{
                            Log.d("TAGGGU",  "consentInformation.canRequestAds() NOOOOOOOOO")
                        }
                    }
                }
            ,
                { requestConsentError ->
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
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk(activity)
        }
    }



    private fun initializeMobileAdsSdk(activity: Activity) {
        // The first call sees false and continues; every later call sees true and returns without
        // initializing again.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(AiPhotoApplication.context)
        // The legacy consent request runs only after SDK initialization has been triggered, and it
        // later posts the ConsentFoamClick events.
        GoogleConsent.initConsent(activity)
    }
}
