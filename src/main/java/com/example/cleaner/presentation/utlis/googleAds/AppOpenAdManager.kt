/*
 * Holds at most one preloaded app-open ad and shows it full screen on request, telling the
 * ViewModel whether an ad is on screen. loadAppOpenAdNew fills appOpenAd asynchronously only while
 * the slot is empty. showAppOpenAdNew attaches callbacks that empty the slot again once the ad is
 * dismissed or fails, so each ad is shown once and a later load fetches a fresh one. When nothing
 * is loaded, the show call runs onAdDismissed at once so the caller can carry on.
 */
package com.example.cleaner.presentation.utlis.googleAds

import android.app.Activity
import android.content.Context
import android.util.Log
import com.example.cleaner.presentation.viewmodel.ViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdManager {
    var appOpenAd: AppOpenAd? = null
    var isAllowedLoadAd = true
    var isShowingAd = false

    fun loadAppOpenAdNew(context: Context, id: String) {
        // Skips the request while an ad is held, so repeated calls do not start extra loads; a
        // failed load leaves the slot null so a later call can retry.
        if (appOpenAd == null) {
            val request: AdRequest = AdRequest.Builder().build()
            AppOpenAd.load(context, id, request, object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    appOpenAd = null
                }
            })
        }
    }



    fun showAppOpenAdNew(
        name: String, viewModel: ViewModel,
        activity: Activity,
        onAdDismissed: () -> Unit,
        onAdFailedToShow: (AdError?) -> Unit
    ) {
        if (appOpenAd != null) {
            // Clearing appOpenAd in both end callbacks makes the ad single-use.
            appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    onAdDismissed()
                    viewModel.appOpenShowing(false)
                    appOpenAd = null
                    isShowingAd = false
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    onAdFailedToShow(adError)
                    appOpenAd = null
                    isShowingAd = false
                    viewModel.appOpenShowing(false)
                }

                override fun onAdShowedFullScreenContent() {
                    viewModel.appOpenShowing(true)
                    isShowingAd = true
                }
            }
        } else {
            // With no ad loaded the continuation runs immediately, and the show call below does
            // nothing because appOpenAd is null.
            onAdDismissed()
        }
        // isShowingAd becomes true when an ad appears and is reset when it is dismissed or fails to
        // show; while it is true, show() is skipped.
        if (!isShowingAd) {
            appOpenAd?.show(activity)
            Log.d("MY-TAG", "showAppOpenAdNew:$name ")
        }
    }

}
