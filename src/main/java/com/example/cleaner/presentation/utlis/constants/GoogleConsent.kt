/*
 * Asks the legacy consent SDK for the user's consent status for the app's publisher id. It stores
 * whether ads should be personalized in Constants.IS_PERSONALIZED and announces that choice as a
 * ConsentFoamClick event on EventBus. initConsent drives the flow: a known status is stored and
 * posted after a delay through sendValueToSplashAd, while an UNKNOWN status either opens
 * showConsentForm or falls back to personalized. showConsentForm builds and loads the form, keeps
 * it in consentForm so the load callback can show it, and posts the user's choice as soon as the
 * form closes.
 */
package com.example.cleaner.presentation.utlis.constants

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.example.cleaner.AiPhotoApplication
import com.example.cleaner.presentation.event.ConsentFoamClick
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import org.greenrobot.eventbus.EventBus
import java.net.URL

object GoogleConsent {
    /**
     * Assigned in showConsentForm and read in onConsentFormLoaded; reading it before any
     * assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var consentForm: ConsentForm

    fun initConsent(activity: Activity) {
        // The status lookup uses the application context; the activity passed in is kept only for
        // building the form.
        val consentInformation =
            ConsentInformation.getInstance(AiPhotoApplication.context)
        // The update is requested for exactly one publisher id.
        val publisherIds = arrayOf(Constants.PUBLISHER_ID)
        consentInformation.requestConsentInfoUpdate(
            publisherIds,
            object : ConsentInfoUpdateListener {
                override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
                    // User's consent status successfully updated.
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
                            // An UNKNOWN status opens the form only when the request is in the EEA
                            // or the location is unknown. Otherwise ads are treated as
                            // personalized.
                            if (consentInformation.isRequestLocationInEeaOrUnknown) {
                                Log.d("MAIN ACTIVITY CHECK", "USER IS IN EEA REQUEST CONSENT")
                                showConsentForm(activity)
                            } else {
                                Log.d("MAIN ACTIVITY CHECK", "USER NOT IN EEA INITIALIZE ADS")
                                Constants.IS_PERSONALIZED = true
                                sendValueToSplashAd(true)
                            }
                        }
                    }
                }

                // On failure IS_PERSONALIZED is left as it was and no ConsentFoamClick event is
                // posted.
                override fun onFailedToUpdateConsentInfo(errorDescription: String) {
                    Log.d("MAIN ACTIVITY CHECK", "onFailedToUpdateConsentInfo-----> $errorDescription")
                }
            })
    }

    /**
     * Posts on the main looper 5000 ms later, whatever thread calls it; e.g. a PERSONALIZED status
     * yields ConsentFoamClick(true) about five seconds after the update arrives. The form-close
     * path posts at once instead.
     */
    internal fun sendValueToSplashAd(value: Boolean){
        Handler(Looper.getMainLooper()).postDelayed({
            EventBus.getDefault().post(ConsentFoamClick(value))
        }, 5000)
    }

    fun showConsentForm(activity: Activity) {
        // The URL constructor throws MalformedURLException if the configured link is not a
        // well-formed URL.
        val url = URL(Constants.PRIVACY_POLICY_LINK)
        val form = ConsentForm.Builder(activity, url)
            .withListener(object : ConsentFormListener() {
                override fun onConsentFormLoaded() {
                    // The form is displayed only after loading finishes, using the instance kept
                    // in consentForm.
                    consentForm.show()
                    Log.d("MAIN ACTIVITY CHECK", "onConsentFormLoaded")
                }

                override fun onConsentFormError(errorDescription: String) {
                    Log.d("MAIN ACTIVITY CHECK", "onConsentFormError---> $errorDescription")
                }

                override fun onConsentFormOpened() {
                    Log.d("MAIN ACTIVITY CHECK", "onConsentFormOpened")
                }

                override fun onConsentFormClosed(
                    consentStatus: ConsentStatus?, userPrefersAdFree: Boolean?
                ) {
                    Log.d("MAIN ACTIVITY CHECK", "onConsentFormClosed")
                    // A null status leaves IS_PERSONALIZED unchanged and posts no event.
                    if (consentStatus != null) {
                        Log.d(
                            "MAIN ACTIVITY CHECK",
                            "consentStatus---->  $consentStatus"
                        )
                        // Any non-null status other than PERSONALIZED, UNKNOWN included, is
                        // treated as non-personalized.
                        if (consentStatus == ConsentStatus.PERSONALIZED) {
                            Constants.IS_PERSONALIZED = true
                            EventBus.getDefault().post(ConsentFoamClick(true))
                        } else {
                            Constants.IS_PERSONALIZED = false
                            EventBus.getDefault().post(ConsentFoamClick(false))
                        }
                    }
                }
            })
            .withPersonalizedAdsOption()
            .withNonPersonalizedAdsOption()
            .build()
        // Loading is asynchronous and the form appears through onConsentFormLoaded; the builder
        // offers both personalized and non-personalized choices.
        form.load()
        consentForm = form
    }
}
