/*
 * Shows the saved result image and offers four actions: share it, go back home, go to the gallery
 * for another enhancement, and a save-in-HD button whose listener is empty. It also lays out
 * native and banner ads for users who are not premium. onCreate runs everything in order: ad
 * setup, then setupArgument, which reads the result URI from Constants, then setupListener. The
 * lazy binding is first touched in onCreate, so the views exist before onCreateView returns them.
 * isBannerLoaded links the banner callbacks to appOpenCalled.
 */
package com.example.cleaner.presentation.fragments.home.avatar

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.presentation.utlis.applyImage
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentAvatarSaveBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class AvatarSaveFragment : Fragment() {
    /**
     * Lazy inflation creates the views on first access in onCreate, and onCreateView returns that
     * same root, so the fragment keeps one binding for its whole life.
     */
    private val binding by lazy { FragmentAvatarSaveBinding.inflate(layoutInflater) }
    /**
     * Written by the banner callbacks and by the no-banner branch, and read by appOpenCalled so
     * that a banner that never loaded is never revealed.
     */
    private var isBannerLoaded = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // For premium users, this hides the shimmers and moves the guideline to 0.99f, the same
        // value onCreate uses when the native ad is switched off remotely.
        if(Constants.IS_PREMIUM){
            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.guideline.setGuidelinePercent(0.99f)
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Constants.IS_PREMIUM) {
            // The banner loads whatever this native-ad flag says, because loadBannerAd is called
            // after the branch either way.
            if (RemoteAds.AVATAR_SAVE_SCREEN_NATIVE_AD_VISIBILITY) loadNativeAds() else {
                binding.nativeAdView.hide()
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.hide()
                binding.guideline.setGuidelinePercent(0.99f)
            }
            loadBannerAd()
        } else {
            binding.nativeAdView.hide()
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
        setupArgument()
        setupListener()
    }

    private fun loadBannerAd() {
        // The premium check is repeated here, so the banner stays off even if this method is
        // reached another way.
        if (RemoteAds.AVATAR_SAVE_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
            Constants.adMob.createBannerAd(
                binding.frameLayoutBanner,
                requireActivity(), {
                    binding.bannerAdLoadingView.invisible()
                    binding.frameLayoutBanner.show()
                    isBannerLoaded = true
                }, {
                    binding.bannerAdLoadingView.show()
                    binding.frameLayoutBanner.hide()
                    isBannerLoaded = false
                }
            )
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
            isBannerLoaded = false
        }
    }

    private fun loadNativeAds() {
        val nativeAdView = binding.nativeAdView
        // Only the small path moves the guideline, to 0.75f. The large path leaves it at the
        // layout's own value.
        if (RemoteAds.AVATAR_SAVE_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
            binding.nativeAdShimmer.show()
            binding.nativeAdShimmer.startShimmer()
            binding.nativeAdShimmerSmall.hide()
            Constants.adMob.loadNativeAdLarge(
                nativeAdView,
                {
                    binding.nativeAdShimmer.hide()
                    nativeAdView.show()
                },
                {
                    binding.nativeAdShimmer.hide()
                    nativeAdView.hide()
                },
                "ca-app-pub-0000000000000000/0000000000"
            )
        } else {
            binding.guideline.setGuidelinePercent(0.75f)
            binding.nativeAdShimmerSmall.show()
            binding.nativeAdShimmerSmall.startShimmer()
            binding.nativeAdShimmer.hide()
            Constants.adMob.loadNativeAdSmall(
                nativeAdView,
                {
                    binding.nativeAdShimmerSmall.hide()
                    nativeAdView.show()
                },
                {
                    binding.nativeAdShimmerSmall.hide()
                    nativeAdView.hide()
                },
                "ca-app-pub-0000000000000000/0000000000"
            )
        }
    }

    private fun setupListener() {
        binding.btnShare.listen {
            // drawToBitmap captures the image view as it is drawn, at its on-screen size, and
            // needs the view to be laid out first.
            shareAvatar(binding.layoutImage.imageView.drawToBitmap())
        }
        binding.imageViewHome.listen {
            onBackPress()
        }
        binding.buttonSaveInHd.listen {
        }
        binding.buttonAiEnhance.listen {
            // Clears the shared selection and flags before going to the gallery, because other
            // screens read these globals.
            Constants.SELECTED_IMAGE = null
            Constants.CONTINUE_EDITING = false
            Constants.IMAGE_ENHANCED = true
            routeTo(R.id.avatarSaveFragment_to_galleryFragment)
        }

    }

    fun onBackPress() {
        // Pops back to homeFragment and keeps it on the stack, since inclusive is false.
        findNavController().popBackStack(R.id.homeFragment, false)
    }

    private fun setupArgument() {
        binding.layoutImage.imageView.applyImage(
            requireContext(),
            uri = Constants.SHOW_SAVE_IMAGE_RESULT!!
        )
        binding.layoutImage.fbShimmerLayout.hide()


    }
    private fun shareAvatar(bitmap: Bitmap) {
        try {
            // Every share overwrites cacheDir/images/image.png. On an IOException the method
            // returns before building the intent.
            val file: File = File(requireContext().cacheDir, "images")
            file.mkdirs()
            val fOut: FileOutputStream = FileOutputStream("$file/image.png")
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
            fOut.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }

        val imagesDir = File(requireContext().cacheDir, "images")
        val imageFile = File(imagesDir, "image.png")
        // getUriForFile throws IllegalArgumentException unless this path is covered by the
        // provider registered under this authority.
        val contentUri: Uri = FileProvider.getUriForFile(
            requireContext(),
            "com.bramerel.enhancer.ai.unblur.cleaner.fileprovider",
            imageFile
        )
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // The read grant lets the app the user picks open the content URI without storage
        // permission.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.setDataAndType(contentUri, requireContext().contentResolver.getType(contentUri))
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
        startActivity(Intent.createChooser(shareIntent, "Choose an app"))
    }

    // Hides a loaded banner while an app-open ad is shown and shows it again afterwards
    fun appOpenCalled(value:Boolean){
        // Does nothing when no banner loaded, so a failed or disabled banner stays hidden after an
        // app-open ad.
        if(isBannerLoaded){
            if(value){
                binding.frameLayoutBanner.hide()
            }else{
                binding.frameLayoutBanner.show()
            }
        }
    }
}
