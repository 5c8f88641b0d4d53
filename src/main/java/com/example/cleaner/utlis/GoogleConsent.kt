/*
 * Runs the older consent SDK flow and reports the outcome through EventBus as a ConsentFoamClick
 * event that carries whether ads may be personalized. The same flag is also stored in
 * Constants.IS_PERSONALIZED. initConsent requests the current status for Constants.PUBLISHER_ID
 * and reports a known status after a delay. An unknown status either opens a consent form for
 * users in the EEA or is treated as personalized elsewhere. The form path reports the user's
 * choice as soon as the form closes.
 */
package com.example.cleaner.utlis

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.example.cleaner.PxApplication
import com.example.cleaner.event.ConsentFoamClick
import com.example.cleaner.presentation.utlis.constants.Constants
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus

import java.net.URL

import org.greenrobot.eventbus.EventBus

object GoogleConsent {
    /**
     * showConsentForm sets this just after load() is called, and onConsentFormLoaded reads it to
     * show that form. Because it is lateinit, reading it before any showConsentForm call throws.
     */
    private lateinit var consentForm: ConsentForm

    fun initConsent(activity: Activity) {
        val consentInformation =
            ConsentInformation.getInstance(PxApplication.context)
        consentInformation.requestConsentInfoUpdate(
            arrayOf(Constants.PUBLISHER_ID),
            object : ConsentInfoUpdateListener {
                override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
                    // All three ConsentStatus values are handled, so each successful update either
                    // reports a value or opens the form.
                    when (consentStatus) {
                        ConsentStatus.PERSONALIZED -> {
                            Constants.IS_PERSONALIZED = true
                            sendValueToSplashAd(true)
                            Log.d("MAIN ACTIVITY CHECK", "PERSONALIZED")
                        }
                        ConsentStatus.NON_PERSONALIZED -> {
                            Constants.IS_PERSONALIZED = false
                            sendValueToSplashAd(false)
                            Log.d("MAIN ACTIVITY CHECK", "NON_PERSONALIZED")
                        }
                        ConsentStatus.UNKNOWN -> {
                            Log.d("MAIN ACTIVITY CHECK", "UNKNOWN")
                            // This is true when the request location is in the EEA or could not be
                            // determined, so an unknown location also gets the form.
                            if (consentInformation.isRequestLocationInEeaOrUnknown) {
                                Log.d(
                                    "MAIN ACTIVITY CHECK",
                                    "USER IS IN EEA REQUEST CONSENT"
                                )
                                showConsentForm(activity)

                            } else {
                                Log.d(
                                    "MAIN ACTIVITY CHECK",
                                    "USER NOT IN EEA INITIALIZE ADS"
                                )
                                // Outside the EEA, an unknown status is reported the same way as
                                // PERSONALIZED.
                                Constants.IS_PERSONALIZED = true
                                sendValueToSplashAd(true)
                            }
                        }
                    }
                }

                // A failed update only logs, so no ConsentFoamClick is posted and listeners get no
                // value from this call.
                override fun onFailedToUpdateConsentInfo(errorDescription: String) {
                    Log.d(
                        "MAIN ACTIVITY CHECK",
                        "onFailedToUpdateConsentInfo-----> $errorDescription"
                    )
                }
            })

    }

    private fun sendValueToSplashAd(value: Boolean) {
        // Delay posting the value by 5 seconds
        Handler(Looper.getMainLooper()).postDelayed({
            EventBus.getDefault().post(ConsentFoamClick(value))
        }, 5000)
    }

    fun showConsentForm(activity: Activity) {
        val url = URL(Constants.PRIVACY_POLICY_LINK)
        val form = ConsentForm.Builder(activity , url)
            .withListener(object :
                ConsentFormListener() {
                override fun onConsentFormLoaded() {
                    consentForm.show()
                    Log.d("MAIN ACTIVITY CHECK", "onConsentFormLoaded")
                }

                override fun onConsentFormError(errorDescription: String) {
                    Log.d(
                        "MAIN ACTIVITY CHECK",
                        "onConsentFormError---> $errorDescription"
                    )
                }

                override fun onConsentFormOpened() {
                    Log.d("MAIN ACTIVITY CHECK", "onConsentFormOpened")
                }

                override fun onConsentFormClosed(
                    consentStatus: ConsentStatus?,
                    userPrefersAdFree: Boolean?
                ) {
                    Log.d("MAIN ACTIVITY CHECK", "onConsentFormClosed")
                    // A null status posts nothing. Any non-null status other than PERSONALIZED,
                    // including UNKNOWN, is reported as non-personalized, with no delay.
                    if (consentStatus != null) {
                        Log.d("MAIN ACTIVITY CHECK", "consentStatus---->  $consentStatus")
                        if (consentStatus == ConsentStatus.PERSONALIZED){
                            Constants.IS_PERSONALIZED = true
                            EventBus.getDefault().post(ConsentFoamClick(true))
                        }else{
                            Constants.IS_PERSONALIZED = false
                            EventBus.getDefault().post(ConsentFoamClick(false))
                        }
                    }
                }
            })
            .withPersonalizedAdsOption()
            .withNonPersonalizedAdsOption()
            .build()
        form.load()
        consentForm = form
    }
}
