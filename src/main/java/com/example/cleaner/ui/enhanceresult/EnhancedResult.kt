/*
 * Shows the image held in Constants.SELECTED_IMAGE_EDITING_USE, loads it into the image view
 * through Glide, and saves it once to a public Pictures folder when the load succeeds. The
 * fragment is its own Glide RequestListener, so the load result comes back to onLoadFailed and
 * onResourceReady. onCreate sets up the ads, starts the image load, wires the buttons and
 * registers back handling, in that order. State is shared through Constants: the premium flag, the
 * two result drawables, the saved flag and the editing flags, which every exit to home clears or
 * sets before popping the back stack.
 */
package com.example.cleaner.ui.enhanceresult

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.tryCatch
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentEnhancedResultBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

class EnhancedResult : Fragment(), RequestListener<Bitmap> {
    /**
     * Inflated lazily from the fragment's own inflater, so onCreate can configure views before
     * onCreateView returns this same binding's root.
     */
    private val binding by lazy { FragmentEnhancedResultBinding.inflate(layoutInflater) }
    /**
     * Filled in setupArgument from Constants and may stay null if nothing was selected.
     */
    private var imageBitmap: Bitmap? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Premium users get no native ad, and the guideline moves to 0.99 so the content takes
        // almost the whole height.
        if (Constants.IS_PREMIUM) {
            hide(binding.nativeAdView)
            hide(binding.nativeAdShimmer)
            hide(binding.nativeAdShimmerSmall)
            binding.guideline.setGuidelinePercent(0.99F)
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The native ad depends on its remote flag, but loadBannerAd is called either way and
        // checks its own flag.
        if (!Constants.IS_PREMIUM) {
            if (RemoteAds.ENHANCED_RESULT_SCREEN_NATIVE_AD_VISIBILITY) {
                loadNativeAds()
            } else {
                hide(binding.nativeAdView)
                hide(binding.nativeAdShimmer)
                hide(binding.nativeAdShimmerSmall)
                binding.guideline.setGuidelinePercent(0.99F)
            }
            loadBannerAd()
        } else {
            hide(binding.nativeAdView)
            hide(binding.bannerAdLoadingView)
            hide(binding.frameLayoutBanner)
        }
        // setupArgument starts the Glide load, whose listener may save the image.
        setupArgument()
        setupClickListeners()
        onBackPress()
    }

    private fun loadBannerAd() {
        if (RemoteAds.ENHANCED_RESULT_SCREEN_BANNER_AD_VISIBILITY) {
            if (!Constants.IS_PREMIUM) {
                // The first lambda makes the loading view invisible, so it still holds its space,
                // and shows the banner frame; the second lambda does the reverse.
                Constants.adMob.createBannerAd(binding.frameLayoutBanner, requireActivity(), {
                    invisible(binding.bannerAdLoadingView)
                    show(binding.frameLayoutBanner)
                }, {
                    show(binding.bannerAdLoadingView)
                    hide(binding.frameLayoutBanner)
                })
            } else {
                hide(binding.bannerAdLoadingView)
                hide(binding.frameLayoutBanner)
            }
        } else {
            hide(binding.bannerAdLoadingView)
            hide(binding.frameLayoutBanner)
        }
    }


    private fun loadNativeAds() {
        val adView = binding.nativeAdView
        // The large layout keeps the guideline as it is; the small one moves it to 0.9 and uses
        // the small shimmer instead.
        if (RemoteAds.ENHANCED_RESULT_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
            show(binding.nativeAdShimmer)
            binding.nativeAdShimmer.startShimmer()
            hide(binding.nativeAdShimmerSmall)
            Constants.adMob.loadNativeAdLarge(adView, {
                hide(binding.nativeAdShimmer)
                show(adView)
            }, {
                hide(adView)
            }, "YOUR_NATIVE_AD_UNIT_ID")
        } else {
            binding.guideline.setGuidelinePercent(0.9F)
            show(binding.nativeAdShimmerSmall)
            binding.nativeAdShimmerSmall.startShimmer()
            hide(binding.nativeAdShimmer)
            Constants.adMob.loadNativeAdSmall(adView, {
                hide(binding.nativeAdShimmerSmall)
                show(adView)
            }, {
                hide(adView)
            }, "YOUR_NATIVE_AD_UNIT_ID")
        }
    }


    private fun onBackPress() {
        // Passing this as the lifecycle owner removes the callback when the fragment is destroyed;
        // popBackStack with inclusive false leaves homeFragment on top.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Constants.CONTINUE_EDITING = true
                    Constants.WITHOUT_ENHANCED_RESULT = null
                    Constants.ENHANCED_RESULT = null
                    findNavController().popBackStack(R.id.homeFragment, false)
                }
            })
    }

    private fun setupArgument() {
        imageBitmap = Constants.SELECTED_IMAGE_EDITING_USE
        // Two separate drawables wrap the same bitmap, and both are null when no bitmap was
        // selected.
        Constants.WITHOUT_ENHANCED_RESULT = imageBitmap?.let { BitmapDrawable(resources, it) }
        Constants.ENHANCED_RESULT = imageBitmap?.let { BitmapDrawable(resources, it) }
        Glide.with(requireContext())
            .asBitmap()
            .load(imageBitmap)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.image_place_holder)
            .listener(this)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.imageView)
    }

    private fun setupClickListeners() {
        // The Save in HD button does nothing when tapped.
        listen(binding.buttonSaveInHd) {}
        // Unlike the back paths, Home clears the result drawables without setting
        // CONTINUE_EDITING.
        listen(binding.imageViewHome) {
            Constants.WITHOUT_ENHANCED_RESULT = null
            Constants.ENHANCED_RESULT = null
            findNavController().popBackStack(R.id.homeFragment, false)
        }
        // Clears the selection and the enhanced flag so the gallery starts a fresh pick.
        listen(binding.buttonAiAvatar) {
            Constants.SELECTED_IMAGE = null
            Constants.IMAGE_ENHANCED = false
            routeTo(R.id.action_enhancedResult_to_galleryFragment)
        }

        listen(binding.btnShare) {
            // Shares whatever the view currently draws, which can be the placeholder, not
            // imageBitmap; drawToBitmap throws if the view is not laid out yet.
            shareImage(binding.imageView.drawToBitmap())
        }
    }

    private fun saveImageToExternalStorage(finalBitmap: Bitmap) {
        val folderName = "Enhanced Photos and Avatars"
        // hh is a 12-hour clock and the name stops at seconds, so two saves in the same second, or
        // twelve hours apart, get the same name; the older file is then deleted and replaced.
        val myDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + "/" + folderName)
        val now = Date()
        val imageFileName = "Enhanced-Image-${
            DateFormat.format("MM-dd-yy hh-mm-ss", now.time)}.jpg"
        val file = File(myDir, imageFileName)
        if (file.exists()) file.delete()
        try {
            myDir.mkdirs()
            val fos = FileOutputStream(file)
            // The toast and the media scan run before flush and close. IS_IMAGE_SAVED is set only
            // if the whole block finishes, and any exception shows the failure toast instead.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            showToast(getString(R.string.image_saved_successfully))
            // Scanning adds the file to MediaStore so gallery apps can list it; no completion
            // callback is used.
            MediaScannerConnection.scanFile(
                requireContext(),
                arrayOf(file.path),
                arrayOf("image/jpg"),
                null
            )
            fos.flush()
            fos.close()
            Constants.IS_IMAGE_SAVED = true
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(getString(R.string.image_not_saved_try_again))
        }
    }

    private fun shareImage(bitmap: Bitmap) {
        try {
            val imagesDir = File(requireContext().cacheDir, "images")
            imagesDir.mkdirs()
            // Every share writes to the same cacheDir/images/image.png and overwrites the previous
            // one; an IOException here returns without sharing.
            val fos = FileOutputStream("$imagesDir/image.png")
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        tryCatch({
            val imagesDir = File(requireContext().cacheDir, "images")
            val newFile = File(imagesDir, "image.png")
            // The authority must match a FileProvider declared for this app, and the images folder
            // must be among its configured paths, or getUriForFile throws.
            val contentUri: Uri? = FileProvider.getUriForFile(
                requireContext(),
                "com.bramerel.enhancer.ai.unblur.cleaner.fileprovider",
                newFile
            )
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            // Without this flag, the receiving app could not read the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.setDataAndType(contentUri, requireContext().contentResolver.getType(contentUri!!))
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            startActivity(Intent.createChooser(shareIntent, "Choose an app"))
        }, {})
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide go on and handle the failed target itself.
        showToast(getString(R.string.failed_to_save_try_again))
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Save the loaded image only once per result
        if (!Constants.IS_IMAGE_SAVED) saveImageToExternalStorage(resource)
        // Returning false lets Glide put the bitmap into the image view as usual.
        return false
    }

    override fun onPause() {
        super.onPause()
        // Installed each time the fragment pauses. It catches the hardware back key through the
        // root view, on top of the dispatcher callback.
        backPressKeyHandling()
    }

    private fun backPressKeyHandling() {
        // The root view must be focusable and focused to receive key events.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
                // It reacts only on key release, so one press pops once; the down event falls
                // through as unhandled.
                if (event.action == KeyEvent.ACTION_UP) {
                    Constants.CONTINUE_EDITING = true
                    Constants.WITHOUT_ENHANCED_RESULT = null
                    Constants.ENHANCED_RESULT = null
                    findNavController().popBackStack(R.id.homeFragment, false)
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }
    }
}
