/*
 * Loads Google Mobile Ads and puts them on screen: adaptive banners, interstitials and native ads.
 * Every load builds an AdRequest that is plain when Constants.IS_PERSONALIZED is true and
 * otherwise carries the non-personalized extras bundle. Interstitials pass through the
 * interstitialAd field, so loadInterstitialAd must succeed before showInterstitialAd has anything
 * to show. Native ads are either handed back raw or inflated into one of two binding layouts that
 * replace the contents of a caller's NativeAdView. The interstitial show path also sets shared
 * flags in Constants while the ad is on screen.
 */
package com.example.cleaner.utlis

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat

import com.example.cleaner.AiPhotoApplication
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.value
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.NativeResizeAdLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.NativeResizeAdLayoutSmallBinding

class AdMob {

    /**
     * Holds the last interstitial that loaded. It is null before any load succeeds, after a failed
     * load, and after the ad is dismissed or fails to show. It is not cleared by a successful show
     * until the user dismisses the ad.
     */
    var interstitialAd: InterstitialAd? = null

    // "npa" = "1" asks AdMob to serve non-personalized ads
    private fun getNonPersonalizedAdsBundle(): Bundle {
        val extras = Bundle()
        extras.putString("npa", "1")
        return extras
    }

    fun createBannerAd(
        adContainer: FrameLayout,
        activity: Activity,
        onAdLoaded: () -> Unit,
        onAdFailedToLoad: () -> Unit
    ) {
        // Each call creates its own AdView, so every call starts a separate banner load.
        val adView = AdView(activity)
        // The banner size is computed from the activity's current screen width.
        val adSize = getAdSize(activity)
        adView.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        adView.setAdSize(adSize)

        val adRequest = if (Constants.IS_PERSONALIZED) {
            AdRequest.Builder().build()
        } else {
            AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, getNonPersonalizedAdsBundle())
                .build()
        }

        adView.loadAd(adRequest)

        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                onAdFailedToLoad.invoke()
            }

            override fun onAdLoaded() {
                onAdLoaded.invoke()
                // The view joins the container only after a successful load, so a failed load
                // leaves adContainer untouched. onAdLoaded runs just before the view is attached.
                adContainer.addView(adView)
            }
        }
    }

    fun loadInterstitialAd(
        onAdLoaded: () -> Unit,
        onAdFailedToLoad: () -> Unit,
        adId: String
    ) {

        val adRequest = if (Constants.IS_PERSONALIZED) {
            AdRequest.Builder().build()
        } else {
            AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, getNonPersonalizedAdsBundle())
                .build()
        }

        // The load uses the application context rather than the activity, so no activity is needed
        // until show time.
        InterstitialAd.load(
            AiPhotoApplication.context,
            adId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    // A later successful load replaces any earlier ad stored here.
                    interstitialAd = ad
                    onAdLoaded.invoke()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // A failed load also drops an earlier ad that was never shown.
                    interstitialAd = null
                    onAdFailedToLoad.invoke()
                }
            }
        )
    }


    fun showInterstitialAd(
        activity: Activity, onAdShowedFullScreenContent: () -> Unit,
        onAdFailedToShowFullScreenContent: () -> Unit,
    ) {
        // With nothing loaded, the failure callback runs at once and no Constants flag changes.
        if (interstitialAd != null) {
            // The flag goes up before show and comes down only in the dismiss or show-failure
            // callbacks below.
            Constants.IS_LANGUAGE_CHANGE_OR_INTERSTITIAL_RUNNING = true

            interstitialAd?.show(activity)
        } else {
            onAdFailedToShowFullScreenContent.invoke()
        }

        // When interstitialAd is null, the ?. skips this assignment, so none of these callbacks is
        // installed.
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                interstitialAd = null
                Constants.IS_LANGUAGE_CHANGE_OR_INTERSTITIAL_RUNNING = false
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                interstitialAd = null
                Constants.IS_LANGUAGE_CHANGE_OR_INTERSTITIAL_RUNNING = false
                onAdFailedToShowFullScreenContent.invoke()
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                // Nothing in this class sets IS_INTERSTITIAL_AD_RUN back to false.
                Constants.IS_INTERSTITIAL_AD_RUN = true
                onAdShowedFullScreenContent.invoke()
            }
        }
    }


    /**
     * Hands the NativeAd straight to the caller, who must render it, for example with
     * displayBigNativeAd or displayBigNativeAdSmall.
     */
    fun onlyLoadNativeAd(
        onAdSuccess: (NativeAd) -> Unit,
        onAdFailedToLoad: () -> Unit,
        adId: String,

    ) {
        val adLoader = AdLoader.Builder(AiPhotoApplication.context, adId)
            .forNativeAd { ad ->
                onAdSuccess.invoke(ad)
            }.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    onAdFailedToLoad.invoke()
                }
            }).withNativeAdOptions(NativeAdOptions.Builder().build()).build()

        val adRequest = if (Constants.IS_PERSONALIZED) {
            AdRequest.Builder().build()
        } else {
            AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, getNonPersonalizedAdsBundle())
                .build()
        }
        adLoader.loadAd(adRequest)
    }

    /**
     * Same load as onlyLoadNativeAd, except the ad is rendered into nativeAdView with the large
     * layout before onAdSuccess runs.
     */
    fun  loadNativeAdLarge(
        nativeAdView: NativeAdView,
        onAdSuccess: () -> Unit,
        onAdFailedToLoad: () -> Unit,
        adId: String
    ) {
        val adLoader = AdLoader.Builder(AiPhotoApplication.context, adId)
            .forNativeAd { ad ->
                displayBigNativeAd(ad, nativeAdView)
                onAdSuccess.invoke()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    onAdFailedToLoad.invoke()
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()

        val adRequest = if (Constants.IS_PERSONALIZED) {
            AdRequest.Builder().build()
        } else {
            AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, getNonPersonalizedAdsBundle())
                .build()
        }
        adLoader.loadAd(adRequest)
    }

    /**
     * Matches loadNativeAdLarge except that rendering uses the small layout.
     */
    fun loadNativeAdSmall(
        nativeAdView: NativeAdView,
        onAdSuccess: () -> Unit,
        onAdFailedToLoad: () -> Unit,
        adID: String,
    ) {
        val adLoader =
            AdLoader.Builder(AiPhotoApplication.context, adID)
                .forNativeAd { ad ->
                    displayBigNativeAdSmall(ad, nativeAdView)
                    onAdSuccess.invoke()

                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        onAdFailedToLoad.invoke()
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
        val adRequest =
            if (Constants.IS_PERSONALIZED) AdRequest.Builder().build() else AdRequest.Builder()
                .addNetworkExtrasBundle(
                    AdMobAdapter::class.java,
                    getNonPersonalizedAdsBundle()
                ).build()

        adLoader.loadAd(adRequest)
    }

    fun displayBigNativeAd(ad: NativeAd, nativeAdView: NativeAdView) {

        // The layout is inflated with the application context, not an activity context.
        val inflater =
            AiPhotoApplication.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The lazy delegate inflates on first access, on the next line, so each call gets a fresh
        // binding.
        val binding by lazy { NativeResizeAdLayoutBinding.inflate(inflater) }
        binding.adHeadline.value("${ad.headline}")
        // When the ad has no icon drawable, this sets a null background and the branch below hides
        // the icon view.
        binding.adAppIcon.background = ad.icon?.drawable
        ad.icon?.drawable?.let { drawable ->
            binding.adAppIcon.background = drawable
        } ?: run {
            binding.adAppIcon.hide()
        }
        // Only the call-to-action view is registered as an asset view; headline, body and icon are
        // filled in but not registered.
        binding.nativeView.callToActionView = binding.adCallToAction



        // A null call to action leaves the layout's default text and font in place.
        ad.callToAction?.let { cta ->
            val typeface: Typeface? =
                ResourcesCompat.getFont(AiPhotoApplication.context, R.font.noto_sans_bold)
            binding.adCallToAction.value(cta)
            binding.adCallToAction.typeface = typeface
        }
        ad.body?.let { body ->
            binding.adBody.value(body)
        }
        // The ad is attached after its assets are filled in, so the view already shows its content
        // when it is bound.
        binding.root.setNativeAd(ad)
        // Clearing first means a repeat load replaces the old ad view instead of stacking a second
        // one.
        nativeAdView.removeAllViews()
        nativeAdView.addView(binding.root)
    }

    /**
     * Runs the same steps as displayBigNativeAd, but with the small binding layout.
     */
    fun displayBigNativeAdSmall(ad: NativeAd, nativeAdView: NativeAdView) {

        val inflater =
            AiPhotoApplication.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding by lazy { NativeResizeAdLayoutSmallBinding.inflate(inflater) }
        binding.adHeadline.value("${ad.headline}")
        binding.adAppIcon.background = ad.icon?.drawable
        ad.icon?.drawable?.let { drawable ->
            binding.adAppIcon.background = drawable
        } ?: run {
            binding.adAppIcon.hide()
        }
        binding.nativeView.callToActionView = binding.adCallToAction


        ad.callToAction?.let { cta ->
            val typeface: Typeface? =
                ResourcesCompat.getFont(AiPhotoApplication.context, R.font.noto_sans_bold)
            binding.adCallToAction.value(cta)
            binding.adCallToAction.typeface = typeface
        }
        ad.body?.let { body ->
            binding.adBody.value(body)
        }
        binding.root.setNativeAd(ad)
        nativeAdView.removeAllViews()
        nativeAdView.addView(binding.root)
    }

    // An adaptive banner as wide as the screen.
    private fun getAdSize(activity: Activity): AdSize {
        val displayMetrics = activity.resources.displayMetrics
        // Converts pixels to dp, truncating the result. For example, 1080 px at density 2.75 gives
        // 392.7, which becomes 392 dp.
        val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }
}
