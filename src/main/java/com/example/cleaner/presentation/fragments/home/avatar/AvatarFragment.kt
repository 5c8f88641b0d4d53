/*
 * Displays the avatar bitmap held in Constants.avatarBitmap, lets the user save it to the public
 * Pictures folder, report it through a bottom sheet, or discard it with a dialog. All setup runs
 * from onCreate: it loads the banner ad for non-premium users, builds the shared bottom sheet,
 * wires the clicks, places the bitmap, starts observing report responses and deducts one avatar
 * attempt. The banner's visibility is coordinated through isBannerAdLoaded, isReportSubmitted and
 * whether the sheet is showing. Each dialog hides the ad views, and its dismiss listener brings
 * back either the banner or its loading placeholder. Whether back opens the discard dialog depends
 * on whether the save button is still visible.
 */
package com.example.cleaner.presentation.fragments.home.avatar

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.example.cleaner.data.model.report.ReportRequest
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.network.Resource
import com.example.cleaner.presentation.utlis.getDeviceId
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.hideBlocking
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showBlocking
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.unblockViews
import com.example.cleaner.presentation.utlis.value
import com.example.cleaner.presentation.viewmodel.ViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.DiscardEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentAvatarBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutReportBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class AvatarFragment : Fragment() {
    /**
     * Inflated lazily on first access, which happens in onCreate before onCreateView runs;
     * onCreateView then returns the root of this same instance.
     */
    private val binding by lazy { FragmentAvatarBinding.inflate(layoutInflater) }
    /**
     * Created in init and reused for every report sheet; the banner callbacks in loadBannerAd read
     * its isShowing with a non-null assertion.
     */
    internal var bottomSheet: BottomSheetDialog? = null
    private var exitDialog: Dialog? = null
    private val viewModel by viewModel<ViewModel>()
    /**
     * Set by the banner callbacks; the dismiss listeners and the report observer use it to choose
     * between showing the banner and showing its loading view.
     */
    private var isBannerAdLoaded = false
    /**
     * Set true when a report is posted and reset on ERROR; while true, the sheet's dismiss
     * listener leaves the ad views hidden.
     */
    var isReportSubmitted = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Premium users never see either ad view, so both are hidden before the root is returned.
        if (Constants.IS_PREMIUM) {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Constants.IS_PREMIUM) {
            loadBannerAd()
        }
        // init shows the shimmer and placeholder first, and setupArgument's coroutine later hides
        // them once the bitmap is set.
        init()
        setupClickListeners()
        setupArgument()
        setupReportResponseObserver()
        // Runs once per fragment creation, so every opening of this screen costs one attempt.
        deductAttemptsAndPremiumScreenValue()
    }

    private fun init() {
        bottomSheet = BottomSheetDialog(requireContext())
        binding.loadingAnimation.show()
        binding.layoutImage.fbShimmerLayout.show()
        binding.layoutImage.imageViewPlaceHolder.show()
        // Resets the shared mirror flag each time this screen is created.
        Constants.IS_IMAGE_MIRRORED = false
    }

    private fun loadBannerAd() {
        if (RemoteAds.AVATAR_SCREEN_BANNER_AD_VISIBILITY) {
            Constants.adMob.createBannerAd(
                binding.frameLayoutBanner, requireActivity(),
                {
                    binding.bannerAdLoadingView.invisible()
                    isBannerAdLoaded = true
                    // The banner is not shown while the report sheet is open; the sheet's dismiss
                    // listener shows it afterwards.
                    if (!bottomSheet?.isShowing!!) {
                        binding.frameLayoutBanner.show()
                    }
                },
                {
                    // On failure the loading placeholder replaces the banner, again only when the
                    // sheet is not covering the screen.
                    if (!bottomSheet?.isShowing!!) {
                        binding.bannerAdLoadingView.show()
                    }
                    isBannerAdLoaded = false
                    binding.frameLayoutBanner.hide()
                }
            )
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
    }

    private fun setupClickListeners() {
        binding.layoutImage.imageViewReportFlag.listen {
            showBottomSheetDialog()
        }
        binding.imageViewBack.listen {
            onbackPress()
        }
        binding.btnSaveImage.listen {
            // drawToBitmap captures the view as drawn, at view size. It is called twice: one
            // bitmap is kept in Constants.SHOW_SAVE_IMAGE_RESULT and a separate one is written to
            // disk.
            Constants.SHOW_SAVE_IMAGE_RESULT = binding.layoutImage.imageView.drawToBitmap()
            saveImageToExternalStorage(binding.layoutImage.imageView.drawToBitmap())
        }
    }

    private fun setupArgument() {
        binding.loadingAnimation.hide()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Posted to the main dispatcher from onCreate, so the views are filled after the current
        // work finishes; unblockViews then releases the activity's input.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.layoutImage.imageView.setImageBitmap(Constants.avatarBitmap)
            binding.layoutImage.imageViewReportFlag.show()
            binding.layoutImage.fbShimmerLayout.hide()
            binding.layoutImage.imageViewPlaceHolder.hide()
            binding.btnSaveImage.show()
            binding.loadingAnimation.hide()
            requireActivity().unblockViews()
        }
    }

    private fun saveImageToExternalStorage(finalBitmap: Bitmap) {
        val myDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "/Enhanced Photos and Avatars"
        )
        // A random UUID makes each name distinct, so the exists and delete check only matters on a
        // collision.
        val fname = "Avatar-${UUID.randomUUID()}.jpg"
        val file = File(myDir, fname)
        if (file.exists()) {
            file.delete()
        }
        var out: FileOutputStream? = null
        try {
            // mkdirs does not throw; if the folder cannot be made, the FileOutputStream
            // constructor throws and the catch block reports the failure.
            myDir.mkdirs()
            out = FileOutputStream(file)
            // Quality 100 is the highest JPEG setting, giving the largest file.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            showToast(getString(R.string.image_saved_successfully))
            // Registers the file with the media store so gallery apps can list it; no completion
            // callback is used.
            MediaScannerConnection.scanFile(
                requireContext(),
                arrayOf(file.path),
                arrayOf("image/jpg"),
                null
            )
            out.flush()
            out.close()
            // INVISIBLE makes isVisible false, so after a save onbackPress routes home directly
            // instead of asking to discard.
            binding.btnSaveImage.invisible()
            routeTo(R.id.action_avatarFragment_to_avatarSaveFragment)
        } catch (e: Exception) {
            // out is null if the stream was never opened, so the safe call skips closing it.
            out?.close()
            e.printStackTrace()
            Log.d("TAGSaveImage", "saveImageToExternalStorage: $e")
            showToast(getString(R.string.image_not_saved_try_again))
        }
    }

    private fun showDiscardDialog() {
        // Only frameLayoutBanner is restored on dismiss, and only when the ad loaded, so the
        // loading view stays hidden after this dialog.
        binding.frameLayoutBanner.invisible()
        binding.bannerAdLoadingView.invisible()
        exitDialog = Dialog(requireContext())
        // Lazy local binding, inflated when setContentView first reads its root.
        val exitDialogBinding by lazy {
            DiscardEditingDialogLayoutBinding.inflate(
                layoutInflater
            )
        }
        exitDialog?.setCancelable(true)
        exitDialog?.setContentView(exitDialogBinding.root)
        exitDialogBinding.subText.value(getString(R.string.discard_avatar_without_saving))
        exitDialogBinding.buttonDiscard.listen {
            exitDialog?.dismiss()
            routeTo(R.id.action_enhancedResult_to_homeFragment)
        }
        exitDialogBinding.buttonCancel.listen {
            exitDialog?.dismiss()
        }
        exitDialog?.show()
        exitDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        exitDialog?.setOnDismissListener {
            if (!Constants.IS_PREMIUM && isBannerAdLoaded) {
                binding.frameLayoutBanner.show()
            }
        }
    }

    /**
     * Dismissing here also fires both dismiss listeners, which may show the ad views again.
     */
    override fun onPause() {
        exitDialog?.dismiss()
        bottomSheet?.dismiss()
        super.onPause()
    }

    /**
     * The pre-decrement changes the shared counter first and then stores it, e.g. 3 becomes 2 in
     * memory and 2 is saved under the key.
     */
    private fun deductAttemptsAndPremiumScreenValue() {
        if (!Constants.IS_PREMIUM) {
            Constants.preferenceHelper.putInt(
                "attempt_left_for_avatar_key",
                --Constants.ATTEMPT_LEFT_FOR_AVATAR
            )
        }
    }


    /**
     * A visible save button stands for an unsaved avatar, which needs confirmation before leaving.
     */
    fun onbackPress() {
        if (binding.btnSaveImage.isVisible) {
            showDiscardDialog()
        } else {
            routeTo(R.id.action_avatarFragment_to_homeFragment)
        }
    }

    private fun showBottomSheetDialog() {
        if (RemoteAds.AVATAR_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
            binding.frameLayoutBanner.invisible()
            binding.bannerAdLoadingView.invisible()
        }
        // Captured by the row and send closures; each call inflates a fresh layout, so no earlier
        // selection carries over.
        var selectedReport = ""
        val layoutReportBinding by lazy { LayoutReportBinding.inflate(layoutInflater) }
        bottomSheet?.setContentView(layoutReportBinding.root)
        bottomSheet?.setCancelable(true)

        // The four rows act as a single choice: each stores its own label text and shows only its
        // own check image.
        layoutReportBinding.constraintLayout1.listen {
            selectedReport = layoutReportBinding.textView1.text.toString()
            layoutReportBinding.imageView1.show()
            layoutReportBinding.imageView2.hide()
            layoutReportBinding.imageView3.hide()
            layoutReportBinding.imageView4.hide()
        }

        layoutReportBinding.constraintLayout2.listen {
            selectedReport = layoutReportBinding.textView2.text.toString()
            layoutReportBinding.imageView1.hide()
            layoutReportBinding.imageView2.show()
            layoutReportBinding.imageView3.hide()
            layoutReportBinding.imageView4.hide()
        }

        layoutReportBinding.constraintLayout3.listen {
            selectedReport = layoutReportBinding.textView3.text.toString()
            layoutReportBinding.imageView1.hide()
            layoutReportBinding.imageView2.hide()
            layoutReportBinding.imageView3.show()
            layoutReportBinding.imageView4.hide()
        }

        layoutReportBinding.constraintLayout4.listen {
            selectedReport = layoutReportBinding.textView4.text.toString()
            layoutReportBinding.imageView1.hide()
            layoutReportBinding.imageView2.hide()
            layoutReportBinding.imageView3.hide()
            layoutReportBinding.imageView4.show()
        }

        // The ad comes back only if no report is in flight and the device is online; after a
        // successful report isReportSubmitted stays true, but the flag icon is hidden, so the
        // sheet cannot reopen.
        bottomSheet?.setOnDismissListener {
            if (!isReportSubmitted && isNetworkAvailable(requireContext()) && RemoteAds.AVATAR_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                if (isBannerAdLoaded) {
                    binding.frameLayoutBanner.show()
                } else {
                    binding.bannerAdLoadingView.show()
                }
            }
        }
        // Sending needs a selection. When offline it shows a toast yet still dismisses the sheet.
        // Setting isReportSubmitted before posting keeps the dismiss listener from restoring the
        // ad, leaving that to the response observer.
        layoutReportBinding.buttonSend.listen {
            if (selectedReport.isNotEmpty()) {
                if (!isNetworkAvailable(requireContext())) {
                    showToast(getString(R.string.check_your_internet_connection))
                } else {
                    isReportSubmitted = true
                    viewModel.postReport(ReportRequest(getDeviceId(requireContext()), selectedReport))
                }
                bottomSheet?.dismiss()
            } else {
                showToast(getString(R.string.please_select_any_option))
            }

        }

        bottomSheet?.show()

    }

    private fun setupReportResponseObserver() {
        // Registered in onCreate with the fragment as owner, so it receives updates for the whole
        // fragment lifecycle.
        viewModel.reportResponse.observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    binding.progressBar.hideBlocking(requireActivity())
                    showToast(getString(R.string.report_submitted_successfully))
                    // Hiding the flag stops a second report for the same image.
                    binding.layoutImage.imageViewReportFlag.hide()
                    if (RemoteAds.AVATAR_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                        if (isBannerAdLoaded) {
                            binding.frameLayoutBanner.show()
                        } else {
                            binding.bannerAdLoadingView.show()
                        }
                    }
                }

                // Offline users get two toasts in a row. The flag resets so a later sheet
                // dismissal can restore the ad again.
                Resource.Status.ERROR -> {
                    // Handle error state
                    if (!isNetworkAvailable(requireContext())) {
                        showToast(getString(R.string.check_your_internet_connection))
                    }
                    showToast(getString(R.string.something_went_wrong))
                    binding.progressBar.hideBlocking(requireActivity())
                    if (RemoteAds.AVATAR_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                        if (isBannerAdLoaded) {
                            binding.frameLayoutBanner.show()
                        } else {
                            binding.bannerAdLoadingView.show()
                        }
                    }
                    isReportSubmitted = false
                }

                // showBlocking pairs with the hideBlocking calls in the SUCCESS and ERROR
                // branches.
                Resource.Status.LOADING -> {
                    // Handle loading state
                    binding.progressBar.showBlocking(requireActivity())

                }

                else -> {

                }
            }
        }
    }

    /**
     * Does nothing unless the banner has loaded; true hides the banner and false shows it again.
     */
    fun appOpenCalled(value: Boolean) {
        if (isBannerAdLoaded) {
            if (value) {
                binding.frameLayoutBanner.hide()
            } else {
                binding.frameLayoutBanner.show()
            }
        }
    }
}
