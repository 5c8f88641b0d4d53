/*
 * Shows an avatar image whose URL arrives as the "generatedAvatarUrl" fragment argument, lets the
 * user save it as a JPEG in the public Pictures folder, and lets them report it. onCreate wires
 * everything up: the optional banner ad, the click handlers, the delayed Glide load, the back
 * handling and the report observer. The fragment itself is the Glide listener, so onResourceReady
 * and onLoadFailed decide whether the save button appears. The rest of the screen keys off that
 * button: while it is visible, every back path asks before discarding. The banner is hidden while
 * a dialog or the report sheet is open and restored afterwards, using isBannerAdLoaded and
 * isReportSubmitted.
 */
package com.example.cleaner.ui.avatar

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.cleaner.data.report.ReportRequest
import com.example.cleaner.presentation.utlis.constants.Constants.ATTEMPT_LEFT_FOR_AVATAR
import com.example.cleaner.presentation.utlis.constants.Constants.IS_IMAGE_FROM_CAMERA
import com.example.cleaner.presentation.utlis.constants.Constants.IS_IMAGE_MIRRORED
import com.example.cleaner.presentation.utlis.constants.Constants.IS_PREMIUM
import com.example.cleaner.presentation.utlis.constants.Constants.SHOW_SAVE_IMAGE_RESULT
import com.example.cleaner.presentation.utlis.constants.Constants.adMob
import com.example.cleaner.presentation.utlis.constants.Constants.preferenceHelper
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.network.Resource
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.getDeviceId
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showBlocking
import com.example.cleaner.presentation.utlis.hideBlocking
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.unblockViews
import com.example.cleaner.presentation.utlis.value
import com.example.cleaner.viewmodel.ViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.DiscardEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentAvatarBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutReportBinding
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AvatarFragment : Fragment(), RequestListener<Bitmap> {

    /**
     * Assigned only in setupArgument and read by the coroutine it starts, so it is set before the
     * delayed load reads it.
     */
    private lateinit var avatarUrl: String
    /**
     * Inflated on first access, which happens in onCreate (via init and loadBannerAd) before
     * onCreateView, so the root returned there already holds those view changes.
     */
    private val binding by lazy { FragmentAvatarBinding.inflate(layoutInflater) }
    /**
     * Created once in init and reused for every report, so each showBottomSheetDialog call
     * replaces its content and dismiss listener.
     */
    internal lateinit var bottomSheet: BottomSheetDialog
    internal val viewModel: ViewModel by viewModel()
    /**
     * Set just before a report is posted so the sheet's dismiss listener leaves the banner to the
     * response observer; reset only on an ERROR response.
     */
    internal var isReportSubmitted = false
    /**
     * Tracks whether the banner callback last reported success; dialog dismiss handlers use it to
     * choose between the banner and its loading view.
     */
    private var isBannerAdLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Premium users never see ad space, so both the placeholder and the banner container are
        // removed before the view is returned.
        if (IS_PREMIUM) {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Key handling needs requireView(), so it can only run once the view exists.
        backPressKeyHandling()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!IS_PREMIUM) {
            loadBannerAd()
        }
        // The order matters: init creates bottomSheet, and the banner callbacks read it. It is
        // safe here because those callbacks only fire after the ad request returns.
        init()
        setupClickListeners()
        setupArgument()
        onBackPress()
        setupReportResponseObserver()
    }

    /**
     * Both image-source flags are global and are reset here so state left by an earlier screen
     * does not carry into this one.
     */
    private fun init() {
        bottomSheet = BottomSheetDialog(requireContext())
        binding.loadingAnimation.show()
        binding.layoutImage.fbShimmerLayout.show()
        binding.layoutImage.imageViewPlaceHolder.show()
        IS_IMAGE_FROM_CAMERA = false
        IS_IMAGE_MIRRORED = false
    }

    private fun loadBannerAd() {

        // When the remote switch is off, both ad views are hidden and no ad is requested.
        if (RemoteAds.AVATAR_SCREEN_BANNER_AD_VISIBILITY) {
            adMob.createBannerAd(
                binding.frameLayoutBanner,
                requireActivity(),
                {
                    binding.bannerAdLoadingView.invisible()
                    isBannerAdLoaded = true
                    // If the report sheet is open when the ad arrives, the banner stays hidden;
                    // the sheet's dismiss listener shows it later because isBannerAdLoaded is now
                    // true.
                    if (!bottomSheet.isShowing) {
                        binding.frameLayoutBanner.show()
                    }
                },
                {
                    // On failure the loading view takes the banner's place, except while the sheet
                    // is up, which keeps the ad area out of the sheet's way.
                    if (!bottomSheet.isShowing) {
                        binding.bannerAdLoadingView.show()
                    }
                    isBannerAdLoaded = false
                    binding.frameLayoutBanner.hide()
                },
            )
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }

    }

    /**
     * Registered with this fragment as lifecycle owner, so the callback is removed when the
     * fragment is destroyed.
     */
    private fun onBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // A visible save button means a loaded image has not been saved yet, so
                    // leaving asks for confirmation; otherwise back goes straight home.
                    if (binding.btnSaveImage.visibility == VISIBLE) {
                        showDiscardDialog()
                    } else {
                        routeTo(
                            this@AvatarFragment, R.id.action_avatarFragment_to_homeFragment
                        )
                    }
                }
            })
    }

    // Function to set up click listeners for buttons
    private fun setupClickListeners() {

        with(binding) {
            layoutImage.imageViewReportFlag.listen {
                showBottomSheetDialog()
            }

            imageViewBack.listen {
                if (btnSaveImage.visibility == VISIBLE) {
                    showDiscardDialog()
                } else {
                    routeTo(
                        this@AvatarFragment, R.id.action_avatarFragment_to_homeFragment
                    )
                }

            }

            btnSaveImage.listen {
                // The rendered view is kept in the shared SHOW_SAVE_IMAGE_RESULT before writing,
                // so the bitmap is available after the navigation that a successful save performs.
                SHOW_SAVE_IMAGE_RESULT = layoutImage.imageView.drawToBitmap()
                saveImageToExternalStorage(layoutImage.imageView.drawToBitmap())
            }


        }

    }

    /**
     * Runs only when arguments exist. It hides the loading animation at once and leaves the
     * shimmer and placeholder from init visible until Glide reports.
     */
    private fun setupArgument() {
        arguments?.let {
            binding.loadingAnimation.hide()
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // This throws if "generatedAvatarUrl" is absent, so this screen must always be
            // opened with that argument.
            avatarUrl= it.getString("generatedAvatarUrl")!!
            lifecycleScope.launch(Dispatchers.Main)
            {
                // The load starts two seconds after creation. The trimmed URL is what both the log
                // and Glide use.
                delay(2000)
                Log.d("TAGApplyImage", "setupArgument------> ${avatarUrl.trim()}")
                // Passing this fragment as listener routes the result to onResourceReady or
                // onLoadFailed below.
                Glide.with(requireContext()).asBitmap().listener(this@AvatarFragment)
                    .load(avatarUrl.trim())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.layoutImage.imageView)
            }

        }
    }

    private fun saveImageToExternalStorage(finalBitmap: Bitmap) {
        val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val myDir = File(root, "/Enhanced Photos and Avatars")
        // A random UUID name, for example Avatar-<uuid>.jpg, makes collisions with existing files
        // practically impossible, so the delete below seldom runs.
        val finalName: String = UUID.randomUUID().toString()
        val fileName = "Avatar-" + finalName + ".jpg"
        val file = File(myDir, fileName)

        if (file.exists()) file.delete()

        try {
            // mkdirs creates the album folder on first save; it is a no-op when the folder already
            // exists.
            myDir.mkdirs()
            val out = FileOutputStream(file)
            // JPEG at quality 100 keeps the most detail the format allows.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            val text = getString(R.string.image_saved_successfully)
            showToast(this, text)
            // Registers the new file with the media scanner so it shows up in gallery apps.
            MediaScannerConnection.scanFile(
                requireContext(),
                arrayOf(file.path),
                arrayOf("image/jpg"),
                null
            )
            out.flush()
            out.close()
            // Hiding the save button also turns off the discard prompt, because every back path
            // checks its visibility.
            binding.btnSaveImage.invisible()
            routeTo(
                this, R.id.action_avatarFragment_to_avatarSaveFragment
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("TAGSaveImage", "saveImageToExternalStorage: $e")
            val text = getString(R.string.image_not_saved_try_again)
            showToast(this, text)
        }
    }

    // Function to show dialog for discarding changes
    private fun showDiscardDialog() {
        // Both ad views are hidden while the dialog is open; the dismiss listener below restores
        // the banner.
        binding.frameLayoutBanner.invisible()
        binding.bannerAdLoadingView.invisible()
        val dialog = Dialog(requireContext())
        val discardDialogBinding by lazy {
            DiscardEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.setCancelable(true)
        dialog.setContentView(discardDialogBinding.root)
        val text = getString(R.string.discard_avatar_without_saving)
        discardDialogBinding.subText.value(text)
        // Discarding navigates home; Cancel only closes the dialog, and the banner comes back
        // through the dismiss listener.
        discardDialogBinding.buttonDiscard.listen {
            dialog.dismiss()
            routeTo(
                this@AvatarFragment, R.id.action_enhancedResult_to_homeFragment
            )
        }
        discardDialogBinding.buttonCancel.listen {
            dialog.dismiss()
        }
        dialog.show()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnDismissListener {
            // The banner returns only if an ad was actually loaded; a non-premium user whose ad
            // failed sees neither view after closing.
            if (!IS_PREMIUM && isBannerAdLoaded) {
                binding.frameLayoutBanner.show()
            }
        }
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean
    ): Boolean {
        // The save button stays hidden, so this failed screen never prompts before leaving, and
        // the user is sent home after a toast.
        binding.btnSaveImage.invisible()
        binding.loadingAnimation.hide()
        unblockViews(requireActivity())
        Log.d("TAGonLoadFailedAvatar", "onLoadFailed: $e")
        val text = getString(R.string.failed_to_load_make_sure_you_have_a_good_internet_connection)
        showToast(this, text)
        routeTo(
            this, R.id.action_avatarFragment_to_homeFragment
        )
        // Returning false lets Glide go on with its normal failure handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Success reveals the report flag and save button and removes the loading visuals. The
        // attempt is charged only at this point, so a failed load costs nothing.
        binding.layoutImage.imageViewReportFlag.show()
        binding.layoutImage.fbShimmerLayout.hide()
        binding.layoutImage.imageViewPlaceHolder.hide()
        binding.btnSaveImage.show()
        binding.loadingAnimation.hide()
        unblockViews(requireActivity())
        deductAttemptsAndPremiumScreenValue()
        // Returning false lets Glide place the bitmap into the image view itself.
        return false
    }

    /**
     * Free users lose one attempt per successful load. For example, with a counter of 3, both the
     * in-memory counter and the stored "attempt_left_for_avatar_key" become 2.
     */
    private fun deductAttemptsAndPremiumScreenValue() {
        if (!IS_PREMIUM) {
            val attempts: Int = ATTEMPT_LEFT_FOR_AVATAR - 1
            ATTEMPT_LEFT_FOR_AVATAR--
            preferenceHelper.putInt("attempt_left_for_avatar_key", attempts)
        }
    }

    /**
     * This mirrors the dispatcher callback for hardware back keys reaching the focused root view.
     * The view has to be focusable and focused to receive key events.
     */
    private fun backPressKeyHandling() {
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
                // Only key-up acts, so one press triggers one action; key-down and all other keys
                // fall through unconsumed.
                if (event.action == KeyEvent.ACTION_UP) {
                    if (binding.btnSaveImage.visibility == VISIBLE) {
                        showDiscardDialog()
                    } else {
                        routeTo(
                            this@AvatarFragment, R.id.action_avatarFragment_to_homeFragment
                        )
                    }
                    true
                } else {
                    false // pass on to be processed as normal
                }
            } else {
                false // pass on to be processed as normal
            }
        }
    }

    private fun showBottomSheetDialog() {

        // The ad area is hidden only when it could be showing, meaning the remote switch is on and
        // the user is not premium.
        if (RemoteAds.AVATAR_SCREEN_BANNER_AD_VISIBILITY && !IS_PREMIUM) {
            binding.frameLayoutBanner.invisible()
            binding.bannerAdLoadingView.invisible()
        }

        // Empty means nothing is chosen; each row's listener stores its label and shows only that
        // row's check mark, so the choices act as a single selection.
        var selectedReport = ""
        val layoutReportBinding by lazy {
            LayoutReportBinding.inflate(layoutInflater)
        }
        bottomSheet.setContentView(layoutReportBinding.root)
        bottomSheet.setCancelable(true)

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

        bottomSheet.setOnDismissListener {
            // The banner comes back only when no report went out; after a send, the response
            // observer decides instead.
            if (!isReportSubmitted && isNetworkAvailable(requireContext())
                && RemoteAds.AVATAR_SCREEN_BANNER_AD_VISIBILITY && !IS_PREMIUM
            ) {
                if (isBannerAdLoaded) {
                    binding.frameLayoutBanner.show()
                } else {
                    binding.bannerAdLoadingView.show()
                }
            }
        }

        layoutReportBinding.buttonSend.listen {
            // With no choice made, a toast appears and the sheet stays open. With a choice, the
            // sheet closes whether or not the report could be sent.
            if (selectedReport.isNotEmpty()) {
                if (!isNetworkAvailable(requireContext())) {
                    val text = getString(R.string.check_your_internet_connection)
                    showToast(this, text)
                } else {
                    // Set before posting so the dismiss listener, which runs when the sheet closes
                    // just after this, does not restore the banner.
                    isReportSubmitted = true
                    viewModel.postReport(
                        ReportRequest(
                            getDeviceId(requireContext()), selectedReport
                        )
                    )
                }
                bottomSheet.dismiss()
            } else {
                val text = getString(R.string.please_select_any_option)
                showToast(this, text)
            }

        }

        bottomSheet.show()

    }

    private fun setupReportResponseObserver() {
        // Observed with the fragment as owner, so updates that arrive while it is not started are
        // delivered when it resumes.
        viewModel.reportResponse.observe(this) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    // On success, the report flag is hidden so the same avatar cannot be reported
                    // again from this screen.
                    binding.progressBar.hideBlocking(requireActivity())
                    val text = getString(R.string.report_submitted_successfully)
                    showToast(this, text)
                    binding.layoutImage.imageViewReportFlag.hide()
                    if (!IS_PREMIUM) {
                        if (isReportSubmitted) {
                            binding.frameLayoutBanner.show()
                        } else {
                            binding.bannerAdLoadingView.show()
                        }
                    }
                }

                Resource.Status.ERROR -> {

                    // When offline, the user sees the connection toast and then the generic error
                    // toast.
                    if (!isNetworkAvailable(requireContext())) {
                        val text = getString(R.string.check_your_internet_connection)
                        showToast(this, text)
                    }
                    val text = getString(R.string.something_went_wrong)
                    showToast(this, text)
                    binding.progressBar.hideBlocking(requireActivity())
                    if (!IS_PREMIUM) {
                        if (isReportSubmitted) {
                            binding.frameLayoutBanner.show()
                        } else {
                            binding.bannerAdLoadingView.show()
                        }
                    }
                    // Clearing the flag lets a later sheet dismissal restore the banner and allows
                    // the user to report again.
                    isReportSubmitted = false
                }

                Resource.Status.LOADING -> {
                    // LOADING shows the blocking progress indicator, and both SUCCESS and ERROR
                    // hide it.
                    binding.progressBar.showBlocking(requireActivity())
                }

                else -> {

                }
            }
        }
    }
}
