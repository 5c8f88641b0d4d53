/*
 * Shows a bitmap handed over through the shared Constants object, stores it once in the public
 * Pictures folder, and offers sharing or navigation away while managing native and banner ad
 * slots. onCreate configures the ads, then setupArgument starts a Glide load with this fragment as
 * listener. When decoding finishes, onResourceReady calls saveImageToExternalStorage unless
 * Constants.IS_IMAGE_SAVED is already true. isBannerLoaded records banner success so appOpenCalled
 * can hide or restore it, and leaving through home clears the shared drawables before popping to
 * homeFragment.
 */
package com.example.cleaner.presentation.fragments.home.aiPhotoInhance

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentEnhancedResultBinding

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

import com.bramerel.enhancer.ai.unblur.cleaner.R

class EnhancedResult : Fragment(), RequestListener<Bitmap> {
    /**
     * Inflated on first access from the fragment's layoutInflater, so onCreate and onCreateView
     * work on the same binding instance and root.
     */
    private val binding by lazy { FragmentEnhancedResultBinding.inflate(layoutInflater) }
    /**
     * Copied from Constants.SELECTED_IMAGE_EDITING_USE; when that is null, the drawables stay null
     * and Glide gets a null model.
     */
    private var imageBitmap: Bitmap? = null
    /**
     * Becomes true only in the banner success callback, and appOpenCalled changes banner
     * visibility only while it is true.
     */
    private var isBannerLoaded: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // For premium users the native ad and both shimmers are hidden, and the guideline goes to
        // 0.99, the same layout used when native ads are switched off remotely.
        if (Constants.IS_PREMIUM) {
            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.guideline.setGuidelinePercent(0.99F)
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Non-premium users get a native ad only if the remote flag allows it; loadBannerAd is
        // always called and checks its own flag.
        if (!Constants.IS_PREMIUM) {
            if (RemoteAds.ENHANCED_RESULT_SCREEN_NATIVE_AD_VISIBILITY) {
                loadNativeAds()
            } else {
                binding.nativeAdView.hide()
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.hide()
                binding.guideline.setGuidelinePercent(0.99F)
            }
            loadBannerAd()
        } else {
            binding.nativeAdView.hide()
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
        // Runs after the ad setup, and the Glide load it starts is what eventually triggers the
        // save.
        setupArgument()
        setupClickListeners()
    }


    private fun loadBannerAd() {
        // Needs both the remote flag and non-premium status; otherwise both banner views are
        // hidden and isBannerLoaded stays false.
        if (RemoteAds.ENHANCED_RESULT_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
            Constants.adMob.createBannerAd(binding.frameLayoutBanner, requireActivity(), {
                binding.bannerAdLoadingView.invisible()
                binding.frameLayoutBanner.show()
                isBannerLoaded = true
            }, {
                binding.bannerAdLoadingView.show()
                binding.frameLayoutBanner.hide()
                isBannerLoaded = false
            })
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
            isBannerLoaded = false
        }
    }

    private fun loadNativeAds() {
        val nativeAdView= binding.nativeAdView
        // The large variant uses the big shimmer; the small variant uses the small shimmer and
        // moves the guideline to 0.77 to make room for the smaller ad.
        if (RemoteAds.ENHANCED_RESULT_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE){
            binding.nativeAdShimmer.show()
            binding.nativeAdShimmer.startShimmer()
            binding.nativeAdShimmerSmall.hide()
            val adUnit = "ca-app-pub-0000000000000000/0000000000"
            Constants.adMob.loadNativeAdLarge(nativeAdView,
                {
                    binding.nativeAdShimmer.hide()
                    nativeAdView.show()
                },
                {
                    nativeAdView.hide()
                }, adUnit
            )
        }else{
            binding.guideline.setGuidelinePercent(0.77F)
            binding.nativeAdShimmerSmall.show()
            binding.nativeAdShimmerSmall.startShimmer()
            binding.nativeAdShimmer.hide()
            val adUnit = "ca-app-pub-0000000000000000/0000000000"
            Constants.adMob.loadNativeAdSmall(nativeAdView, {
                binding.nativeAdShimmerSmall.hide()
                nativeAdView.show()
            }, {
                nativeAdView.hide()
            }, adUnit)
        }
    }
    /**
     * Clearing the shared drawables means the next result screen does not reuse them, and
     * popBackStack with inclusive false keeps homeFragment on the stack.
     */
    fun onBackPress() {
        Constants.CONTINUE_EDITING = true
        Constants.WITHOUT_ENHANCED_RESULT = null
        Constants.ENHANCED_RESULT = null
        findNavController().popBackStack(R.id.homeFragment,false)
    }

    private fun setupArgument() {
        imageBitmap = Constants.SELECTED_IMAGE_EDITING_USE
        // Each line creates a separate BitmapDrawable wrapping the same bitmap, and both stay null
        // when imageBitmap is null.
        Constants.WITHOUT_ENHANCED_RESULT = imageBitmap?.let { BitmapDrawable(resources, it) }
        Constants.ENHANCED_RESULT = imageBitmap?.let { BitmapDrawable(resources, it) }
        // Passing this as the listener sends the load result to onLoadFailed or onResourceReady;
        // the placeholder stays visible until decoding completes.
        Glide.with(requireContext()).asBitmap().load(imageBitmap)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.image_place_holder).listener(this)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.imageView)
    }

    private fun setupClickListeners() {
        binding.buttonSaveInHd.listen {
        }
        binding.imageViewHome.listen {
            onBackPress()
        }
        binding.buttonAiAvatar.listen {
            // Starting a new pick clears the previous selection and the enhanced flag before
            // opening the gallery.
            Constants.SELECTED_IMAGE = null
            Constants.IMAGE_ENHANCED = false
            routeTo(R.id.action_enhancedResult_to_galleryFragment)
        }
        binding.btnShare.listen {
            // Shares a snapshot of the image view as currently drawn, not the imageBitmap field.
            shareImage(binding.imageView.drawToBitmap())
        }
    }


    private fun saveImageToExternalStorage(finalBitmap: Bitmap) {
        // The file name has one-second resolution, and hh is 12-hour with no am/pm marker, so
        // 03-00-00 can mean either 3 AM or 3 PM. An existing file with the same name is deleted
        // and replaced.
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + "/Enhanced Photos and Avatars"
        val dir = File(path)
        val date = Date()

        val sequence = DateFormat.format("MM-dd-yy hh-mm-ss", date.time)

        val fileName = "Enhanced-Image-$sequence.jpg"
        val file = File(dir, fileName)

        if (file.exists()) {
            file.delete()
        }
        try {
            dir.mkdirs()
            val fOutputStream = FileOutputStream(file)

            // Writes a JPEG at quality 100, and the media scan registers the path so gallery apps
            // can list it.
            finalBitmap.compress(
                Bitmap.CompressFormat.JPEG,
                100,
                fOutputStream
            )
            showToast(getString(R.string.image_saved_successfully))

            MediaScannerConnection.scanFile(requireContext(), arrayOf(file.path),
                arrayOf("image/jpg"), null
            )
            fOutputStream.flush()
            fOutputStream.close()
            // Set only when every step succeeds; any exception shows the retry toast and leaves
            // the flag false, so the next successful load tries saving again.
            Constants.IS_IMAGE_SAVED = true
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(getString(R.string.image_not_saved_try_again))
        }
    }

    private fun shareImage(bitmap: Bitmap) {
        try {
            // If writing the cache file fails, the method logs the error and returns before any
            // intent is built.
            val cachePath = File(requireContext().cacheDir, "images")
            cachePath.mkdirs()
            val stream = FileOutputStream("$cachePath/image.png") // overwrites this image every time
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        tryCatch({
            val cachePath = File(requireContext().cacheDir, "images")
            val newFile = File(cachePath, "image.png")
            // The authority string has to match the one declared for the app's FileProvider, or
            // getUriForFile throws and tryCatch's empty handler skips the share.
            val contentUri: Uri = FileProvider.getUriForFile(requireContext(), "com.bramerel.enhancer.ai.unblur.cleaner.fileprovider", newFile)

            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // temp permission for receiving app to read this file
            // The MIME type comes from the provider through the content resolver.
            shareIntent.setDataAndType(contentUri, requireContext().contentResolver.getType(contentUri))
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            startActivity(Intent.createChooser(shareIntent, "Choose an app"))
        }, {
        })
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean,
    ): Boolean {
        // Returning false lets Glide continue its own failure handling for the target.
        showToast(getString(R.string.failed_to_save_try_again))
        return false
    }

    override fun onResourceReady(
        resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        // Constants.IS_IMAGE_SAVED is shared state, so once it is set, later instances of this
        // screen skip the save too.
        if (!Constants.IS_IMAGE_SAVED) {
            saveImageToExternalStorage(resource)
        }
        return false
    }

    fun appOpenCalled(value: Boolean) {
        // true hides the banner and false shows it again, and both are ignored until a banner has
        // loaded.
        if (isBannerLoaded) {
            if (value) binding.frameLayoutBanner.hide() else binding.frameLayoutBanner.show()
        }
    }
}
