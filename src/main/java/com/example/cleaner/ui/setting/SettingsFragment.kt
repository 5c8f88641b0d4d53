/*
 * Builds the settings screen: premium state decides whether the banner ad, restore-purchase label
 * and unsubscribe button appear, and each row opens a store page, e-mail, consent form, navigation
 * route or rating dialog. onCreate creates the shared feedback dialog and starts the banner load,
 * and onCreateView then configures the same lazily inflated binding. The banner callbacks record
 * success in isBannerLoaded, and the rating dialog reads that flag to decide whether to hide the
 * banner or its placeholder while open and which one to bring back afterwards.
 */
package com.example.cleaner.ui.setting

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.utlis.GoogleConsent
import com.example.cleaner.utlis.GooglePurchase
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.value
import com.google.ads.consent.ConsentInformation
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FeedbackDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentSettingsBinding

class SettingsFragment : Fragment() {

    /**
     * Inflated on first access, which can happen in loadBannerAd during onCreate, so onCreateView
     * returns that same hierarchy.
     */
    private val binding:FragmentSettingsBinding by lazy { FragmentSettingsBinding.inflate(layoutInflater) }
    private lateinit var feedbackDialog : Dialog
    /**
     * True only after a successful banner load; the feedback dialog reads it to decide whether the
     * banner or the loading view is hidden and restored.
     */
    private var isBannerLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (Constants.IS_PREMIUM){
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
            binding.btnPremium.value(getString(R.string.restore_purchase))
            binding.btnPremium.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icon_premium_restore,0,0,0)
            binding.btnUnsubscribe.show()
        }else{
            binding.btnUnsubscribe.hide()
        }
        showConsentOption()
        setupListener()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before loadBannerAd so the ad success callback can read
        // feedbackDialog.isShowing without touching an uninitialised lateinit.
        feedbackDialog = Dialog(requireContext())
        if (!Constants.IS_PREMIUM){
            loadBannerAd()
        }
    }

    private fun loadBannerAd() {

        // When the remote flag is off, both banner views are hidden and no load is attempted.
        if (RemoteAds.SETTING_SCREEN_BANNER_AD_VISIBILITY){
            Constants.adMob.createBannerAd(binding.frameLayoutBanner,requireActivity(),{
                // The loading view becomes invisible rather than hidden, so it keeps its layout
                // space; the banner stays hidden if the rating dialog is currently open.
                binding.bannerAdLoadingView.invisible()
                if (!feedbackDialog.isShowing) {
                    binding.frameLayoutBanner.show()
                }
                isBannerLoaded = true
            },{
                // On failure the placeholder stays on screen in place of the banner.
                binding.bannerAdLoadingView.show()
                binding.frameLayoutBanner.hide()
                isBannerLoaded = false
            })
        }else{
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
            isBannerLoaded = false
        }
    }

    private fun showConsentOption() {
        // The consent button is shown only when the consent SDK reports the user as in the EEA or
        // at an unknown location.
        if (ConsentInformation.getInstance(requireContext())
                .isRequestLocationInEeaOrUnknown
        ) {
            Log.d("MAIN ACTIVITY CHECK", "USER IS IN EEA REQUEST CONSENT")
            binding.btnConsent.show()
        } else {
            Log.d("MAIN ACTIVITY CHECK", "USER NOT IN EEA INITIALIZE ADS")
            binding.btnConsent.hide()
        }
    }

    private fun setupListener() {
        binding.apply {
            btnUnsubscribe.listen {
                // Opens the store's subscription management page, where the subscription is
                // actually cancelled.
                val url = "https://play.google.com/store/account/subscriptions"
                val i = Intent(Intent.ACTION_VIEW)
                i.setData(Uri.parse(url))
                startActivity(i)
            }
            btnConsent.listen {
                GoogleConsent.showConsentForm(requireActivity())
            }
            backBtn.listen {
                findNavController().popBackStack()
            }
            btnShare.listen {
                shareApp()
            }
            btnLanguage.listen {
                routeTo(R.id.action_settingsFragment_to_languageFragment)
            }
            btnPremium.listen {
                // Premium users get a restore through the billing helper; everyone else is routed
                // to the purchase screen.
                if (Constants.IS_PREMIUM){
                    GooglePurchase.initGoogleBilling(true)
                }else {
                    routeTo(R.id.action_settingsFragment_to_premiumFragment)
                }
            }
            btnPrivacy.listen {
                openPrivacyPolicyLink()
            }
            btnContact.listen {
                openEmailLink()
            }
            btnRate.listen {
                showFeedbackDialog()
            }
            btnTerms.listen {
                openTermsOfUseLink()
            }
        }
    }

    private fun shareApp() {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(
            Intent.EXTRA_TEXT,
            "http://play.google.com/store/apps/details?id=" + requireContext().packageName
        )
        // The chooser lets the user pick any app that accepts plain text, with the store page for
        // this package as the text.
        startActivity(Intent.createChooser(share, "Share this App"))
    }

    private fun openPrivacyPolicyLink() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Constants.PRIVACY_POLICY_LINK))
        startActivity(intent)
    }

    private fun showFeedbackDialog() {

        // Whichever ad view is currently visible is hidden while the dialog is open, so it does
        // not overlap the dialog.
        if (RemoteAds.SETTING_SCREEN_BANNER_AD_VISIBILITY) {
            if (isBannerLoaded) {
                binding.frameLayoutBanner.invisible()
            } else {
                binding.bannerAdLoadingView.invisible()
            }
        }
        // A new binding is inflated on every call and replaces the reused dialog's content and
        // listeners, so no state from an earlier opening carries over.
        val feedbackDialogBinding by lazy { FeedbackDialogLayoutBinding.inflate(layoutInflater) }
        // Brings back the hidden ad view however the dialog closes, including a back press or an
        // outside tap, since the dialog is cancelable.
        feedbackDialog.setOnDismissListener {
            if (RemoteAds.SETTING_SCREEN_BANNER_AD_VISIBILITY) {
                if (isBannerLoaded) {
                    binding.frameLayoutBanner.show()
                } else {
                    binding.bannerAdLoadingView.show()
                }
            }
        }
        feedbackDialog.setCancelable(true)
        feedbackDialog.setContentView(feedbackDialogBinding.root)
        // Relabels the button as the user drags; for example 3.0 stars shows the feedback label
        // and 3.5 shows the rate-us label, matching the branch taken on click.
        feedbackDialogBinding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            if (rating<= 3f ){
                feedbackDialogBinding.giveRatingBtn.value(getString(R.string.send_feedback))
            }else{
                feedbackDialogBinding.giveRatingBtn.value(getString(R.string.rate_us))
            }
        }
        feedbackDialogBinding.maybeLaterBtn.listen {
            if (RemoteAds.SETTING_SCREEN_BANNER_AD_VISIBILITY) {
                if (isBannerLoaded) {
                    binding.frameLayoutBanner.show()
                } else {
                    binding.bannerAdLoadingView.show()
                }
            }
            feedbackDialog.dismiss()
        }
        feedbackDialogBinding.giveRatingBtn.setOnClickListener {
            val rating = feedbackDialogBinding.ratingBar.rating
            // Zero stars means nothing was chosen, so a toast is shown and the dialog stays open.
            if (rating == 0f) {
                showToast(getString(R.string.rating_can_t_be_empty))
                return@setOnClickListener
            }
            // Low ratings open the feedback e-mail, higher ones the store page
            if (feedbackDialogBinding.ratingBar.rating <= 3f) {
                feedbackDialog.dismiss()
                openEmailLink()
            } else {
                feedbackDialog.dismiss()
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "http://play.google.com/store/apps/details?id=" + requireContext().packageName
                        )
                    )
                )
            }
            if (RemoteAds.SETTING_SCREEN_BANNER_AD_VISIBILITY) {
                if (isBannerLoaded) {
                    binding.frameLayoutBanner.show()
                } else {
                    binding.bannerAdLoadingView.show()
                }
            }
        }

        // The background is cleared after show so that only the layout's own drawn shape is
        // visible around the content.
        feedbackDialog.show()
        feedbackDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    private fun openEmailLink() {
        // ACTION_SENDTO with a mailto URI restricts resolution to e-mail apps.
        val feedbackIntent = Intent(Intent.ACTION_SENDTO)
        feedbackIntent.data = Uri.parse("mailto:support@mail.example")
        feedbackIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@mail.example"))
        feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback of AI Photo Enhancer & Avatar App")
        // If no app can handle the intent, nothing happens and no error reaches the user.
        if (feedbackIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(feedbackIntent)
        }
    }

    private fun openTermsOfUseLink(){
        val intent =  Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/terms-conditions/"))
        startActivity(intent)
    }

}
