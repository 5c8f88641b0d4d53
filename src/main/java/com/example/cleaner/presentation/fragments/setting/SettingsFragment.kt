/*
 * A settings screen that adapts to whether the user is premium, shows an optional banner ad, and
 * opens store, mail, web, language, premium and consent actions. onCreate creates one reusable
 * feedback Dialog and starts the banner load, and onCreateView then sets up premium, consent and
 * click handling on the same view binding. The banner's visibility is shared state: the load
 * callbacks, the rating dialog, its dismiss listener and appOpenCalled all read isBannerLoaded to
 * decide whether to show or hide the banner frame or its loading placeholder. onStop closes the
 * dialog, which runs its dismiss listener.
 */
package com.example.cleaner.presentation.fragments.setting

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
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.value
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.constants.GoogleConsent
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.googlePlayBilling.GooglePurchase
import com.google.ads.consent.ConsentInformation
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FeedbackDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentSettingsBinding

class SettingsFragment : Fragment() {

    /**
     * Inflated once per fragment instance on first access, which can happen in onCreate through
     * loadBannerAd. onCreateView therefore returns the same view tree the ad was attached to.
     */
    private val binding by lazy { FragmentSettingsBinding.inflate(layoutInflater) }
    /**
     * Set only by the banner callbacks. It decides whether the frame itself or the loading
     * placeholder gets hidden and restored around the dialog.
     */
    private var isBannerLoaded = false
    /**
     * Created once in onCreate and reused. Each showFeedbackDialog call replaces its content and
     * listeners.
     */
    private var feedbackDialog: Dialog?=null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Premium users get no ad views, and the premium button turns into a restore-purchase
        // button with its own icon.
        if (Constants.IS_PREMIUM) {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
            binding.btnPremium.value(getString(R.string.restore_purchase))
            binding.btnPremium.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icon_premium_restore,0,0,0)

            binding.btnUnsubscribe.show()
        } else {
            binding.btnUnsubscribe.hide()
        }
        showConsentOption()
        setupListener()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedbackDialog=Dialog(requireContext())
        // Skips the ad request entirely for premium users, matching the hidden ad views in
        // onCreateView.
        if (!Constants.IS_PREMIUM){
            loadBannerAd()
        }
    }

    private fun loadBannerAd() {
        if (RemoteAds.SETTING_SCREEN_BANNER_AD_VISIBILITY){
            Constants.adMob.createBannerAd(binding.frameLayoutBanner,requireActivity(),{
                binding.bannerAdLoadingView.invisible()
                // Keep the banner hidden while the feedback dialog is open
                if (feedbackDialog?.isShowing==false)
                binding.frameLayoutBanner.show()
                // Recorded even when the dialog is open and the frame stays hidden, so the dismiss
                // listener can show the frame later.
                isBannerLoaded=true
            },{
                binding.bannerAdLoadingView.show()
                binding.frameLayoutBanner.hide()
                isBannerLoaded=false

            })
        }else{
            // With the remote flag off, neither the ad nor the placeholder is shown.
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
            isBannerLoaded=false
        }
    }

    private fun showConsentOption() {
        // The consent button is shown when the consent library reports the user as in the EEA or
        // of unknown location.
        if (ConsentInformation.getInstance(requireContext())
                .isRequestLocationInEeaOrUnknown()) {
            Log.d("MAIN ACTIVITY CHECK", "USER IS IN EEA REQUEST CONSENT")
            binding.btnConsent.show()
        } else {
            Log.d("MAIN ACTIVITY CHECK", "USER NOT IN EEA INITIALIZE ADS")
            binding.btnConsent.hide()
        }
    }

    private fun setupListener() {
        binding.btnUnsubscribe.listen{
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/account/subscriptions")
            }
            startActivity(intent)
        }
        binding.btnConsent.listen{
            GoogleConsent.showConsentForm(requireActivity())
        }

        binding.backBtn.listen{
            onbackpress()
        }

        binding.btnShare.listen{
            shareApp()
        }
        binding.btnLanguage.listen{
            routeTo(R.id.action_settingsFragment_to_languageFragment)

        }
        binding.btnPremium.listen{
                // Premium users trigger the billing setup with true to restore purchases. Everyone
                // else navigates to the premium screen.
                if(Constants.IS_PREMIUM){
                    GooglePurchase.initGoogleBilling(true)
                }
                else{
                    routeTo(R.id.action_settingsFragment_to_premiumFragment)
                }
        }
        binding.btnPrivacy.listen{
            openPrivacyPolicyLink()
        }
        binding.btnContact.listen{
            openEmailLink()
        }
        binding.btnRate.listen{
            showFeedbackDialog()
        }
        binding.btnTerms.listen{
            openTermsOfUseLink()
        }
    }
    fun onbackpress(){
        findNavController().popBackStack()
    }
    private fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // Shares a plain-text store link built from this app's package name.
            putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + requireContext().packageName)
        }
        startActivity(Intent.createChooser( intent, "Share this App"))
    }
    private fun openPrivacyPolicyLink() {
        // If starting the browser fails, the exception is printed instead of crashing the screen.
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(Constants.PRIVACY_POLICY_LINK)
            )
            startActivity(intent)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun showFeedbackDialog() {
        // Hide the banner area while the dialog is shown
        if (RemoteAds.SETTING_SCREEN_BANNER_AD_VISIBILITY){
            if (isBannerLoaded){
                binding.frameLayoutBanner.invisible()
            }else{
                binding.bannerAdLoadingView.invisible()
            }

        }
        // A fresh binding is made on each call, so the rating bar and buttons are new views. It is
        // first inflated when it is set as the dialog content.
        val feedbackDialogBinding by lazy { FeedbackDialogLayoutBinding.inflate(layoutInflater) }

        // Undoes the hiding done at the top of this method whenever the dialog closes, including
        // on cancel or from onStop.
        feedbackDialog?.setOnDismissListener {
            if (RemoteAds.SETTING_SCREEN_BANNER_AD_VISIBILITY){
                if (isBannerLoaded){
                    binding.frameLayoutBanner.show()
                }
                else{
                    binding.bannerAdLoadingView.show()
                }
            }
        }

        feedbackDialog?.setCancelable(true)
        feedbackDialog?.setContentView(feedbackDialogBinding.root)
        val ratingBar = feedbackDialogBinding.ratingBar

        // The button label follows the current rating. For example, 3 or less reads as send
        // feedback, and 4 reads as rate us.
        ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            if (rating <= 3) {
                feedbackDialogBinding.giveRatingBtn.value(getString(R.string.send_feedback))
            } else {
                feedbackDialogBinding.giveRatingBtn.value(getString(R.string.rate_us))
            }
        }
        feedbackDialogBinding.maybeLaterBtn.listen {
            if (RemoteAds.SETTING_SCREEN_BANNER_AD_VISIBILITY){
                if (isBannerLoaded){
                    binding.frameLayoutBanner.show()
                }
                else{
                    binding.bannerAdLoadingView.show()
                }
        }
            // Dismissing also runs the dismiss listener, so the restore above happens twice, which
            // has no extra visible effect.
            feedbackDialog?.dismiss()
        }
        feedbackDialogBinding.giveRatingBtn.setOnClickListener {
            // A rating of 0 means nothing was picked, so the dialog stays open and only a toast
            // appears.
            if (ratingBar.rating == 0f)
                showToast(getString(R.string.rating_can_t_be_empty))
            else {
                // Low ratings go to e-mail feedback, high ratings to the store page
                if (ratingBar.rating <= 3) {
                    feedbackDialog?.dismiss()
                    openEmailLink()
                } else {
                    feedbackDialog?.dismiss()
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + requireContext().packageName)
                        )
                    )
                }
                if (RemoteAds.SETTING_SCREEN_BANNER_AD_VISIBILITY){
                    if (isBannerLoaded){
                        binding.frameLayoutBanner.show()
                    }
                    else{
                        binding.bannerAdLoadingView.show()
                    }
                }
            }
        }
        feedbackDialog?.show()
        // A transparent window background leaves only the layout's own background visible around
        // the content.
        feedbackDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun openEmailLink() {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:support@mail.example")
            putExtra(
                    Intent.EXTRA_EMAIL, arrayOf(
                    "feedback@mail.example"
                )
            )
            putExtra(Intent.EXTRA_SUBJECT, "Feedback of AI Photo Enhancer & Avatar App")
        }
        // ACTION_SENDTO is started only if some app can handle the mailto URI, so a device without
        // a mail app does nothing instead of throwing.
        if (intent.resolveActivity(requireActivity().packageManager) != null)
        startActivity(intent)    }

    private fun openTermsOfUseLink() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://company.example/terms-conditions/")
            )
        )    }

    /**
     * A true value hides the banner frame and false shows it again. Nothing changes until a banner
     * has loaded.
     */
    fun appOpenCalled(value:Boolean){
        if (isBannerLoaded){
            if (value)
                binding.frameLayoutBanner.hide()
            else
                binding.frameLayoutBanner.show()
        }
    }


    override fun onStop() {
        // Dismissing before stopping keeps the dialog from staying attached to a stopped screen,
        // and it also runs the banner-restoring dismiss listener.
        feedbackDialog?.dismiss()
        super.onStop()
    }
}
