/*
 * Shows the finished image with optional native and banner ads, and lets the user share it, go
 * home or start a new enhancement. onCreate decides ad visibility from the premium flag and remote
 * switches. It then fills the image from the shared Constants result, wires the buttons and
 * registers back handling. onCreateView repeats the premium hiding on the same lazily built
 * binding. Sharing renders the image view to a bitmap, writes it to the cache and hands a
 * FileProvider URI to a chooser, while every back path pops to the home destination.
 */
package com.example.cleaner.ui.avatarsave

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.applyImage
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentAvatarSaveBinding

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class AvatarSaveFragment : Fragment() {
    /**
     * Inflated on first access, which happens in onCreate because it runs before onCreateView, so
     * both methods work on one view tree and onCreateView returns its root.
     */
    private val binding by lazy { FragmentAvatarSaveBinding.inflate(layoutInflater) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Premium users get no native ad, and the guideline moves to 0.99 so the content takes
        // nearly the full height.
        if (Constants.IS_PREMIUM){
            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.guideline.setGuidelinePercent(0.99f)
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Non-premium users get the native ad only when its remote switch is on, otherwise the
        // same collapse as for premium. The banner is attempted either way and checks its own
        // switch.
        if (!Constants.IS_PREMIUM){
            if (RemoteAds.AVATAR_SAVE_SCREEN_NATIVE_AD_VISIBILITY){
                loadNativeAds()
            }else{
                binding.nativeAdView.hide()
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.hide()
                binding.guideline.setGuidelinePercent(0.99f)
            }
            loadBannerAd()
        }else{
            binding.nativeAdView.hide()
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }

        setupArgument()
        setupListener()
        onBackPress()

    }

    private fun loadBannerAd() {

        // On failure the loading view is shown in place of the banner rather than leaving an empty
        // slot.
        if (RemoteAds.AVATAR_SAVE_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
            Constants.adMob.createBannerAd(binding.frameLayoutBanner, requireActivity(), onAdLoaded = {
                binding.bannerAdLoadingView.invisible()
                binding.frameLayoutBanner.show()

            }, onAdFailedToLoad = {
                binding.bannerAdLoadingView.show()
                binding.frameLayoutBanner.hide()
            })
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
    }

    private fun loadNativeAds() {
        val nativeView = binding.nativeAdView
        binding.apply {
            // The large size uses the big shimmer. The small size uses the small shimmer and moves
            // the guideline to 0.90 to make room. Each shimmer is hidden only on success; on
            // failure just the ad view is hidden.
            if (RemoteAds.AVATAR_SAVE_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE){
                nativeAdShimmer.show()
                nativeAdShimmer.startShimmer()
                nativeAdShimmerSmall.hide()
                Constants.adMob.loadNativeAdLarge(nativeView, onAdSuccess = {
                    nativeAdShimmer.hide()
                    nativeView.show()
                }, onAdFailedToLoad = {
                    nativeView.hide()
                }, "ca-app-pub-0000000000000000/0000000000")
            }
            else{
                binding.guideline.setGuidelinePercent(0.90f)
                nativeAdShimmerSmall.show()
                nativeAdShimmerSmall.startShimmer()
                nativeAdShimmer.hide()
                Constants.adMob.loadNativeAdSmall(nativeView, onAdSuccess = {
                    nativeAdShimmerSmall.hide()
                    nativeView.show()
                }, onAdFailedToLoad = {
                    nativeView.hide()
                }, "ca-app-pub-0000000000000000/0000000000")
            }
        }
    }

    private fun onBackPress() {
        // The callback is tied to this fragment's lifecycle and removed with it. Popping with
        // inclusive false keeps the home destination on the stack.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack(R.id.homeFragment, false)
            }
        })

    }

    private fun setupListener() {
        binding.apply {
            btnShare.listen {
                shareAvatar(layoutImage.imageView.drawToBitmap())
            }
            imageViewHome.listen {
                findNavController().popBackStack(R.id.homeFragment, false)
            }
            // Saving in HD currently does nothing
            buttonSaveInHd.listen {
            }
            // Clears the shared selection and continue flags and marks the flow as an enhancement
            // before the gallery opens, so that screen starts a fresh pick.
            buttonAiEnhance.listen {
                Constants.SELECTED_IMAGE = null
                Constants.CONTINUE_EDITING = false
                Constants.IMAGE_ENHANCED = true
                this@AvatarSaveFragment.routeTo(R.id.avatarSaveFragment_to_galleryFragment)
            }
        }
    }

    private fun setupArgument() {
        binding.apply {
            // Requires the shared save result to be set before this fragment opens, because the
            // non-null assertion throws on null.
            layoutImage.imageView.applyImage(requireContext(), Constants.SHOW_SAVE_IMAGE_RESULT!!)
            layoutImage.fbShimmerLayout.hide()
        }
    }

    private fun shareAvatar(bitmap: Bitmap) {
        try {
            val contentUri: Uri

            // The file name is fixed, so each share overwrites the previous image in cache/images.
            val imagesDir = File(requireContext().cacheDir, "images")
            imagesDir.mkdirs()
            val fOut = FileOutputStream("$imagesDir/image.png")
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
            fOut.close()

            val imageFile = File(imagesDir, "image.png")
            // The authority must match a FileProvider declared in the app manifest for
            // getUriForFile to resolve the file.
            contentUri = FileProvider.getUriForFile(
                requireContext(),
                "com.bramerel.enhancer.ai.unblur.cleaner.fileprovider",
                imageFile
            )
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            // The read grant lets the receiving app open the content URI without needing storage
            // permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.setDataAndType(contentUri, requireContext().contentResolver.getType(contentUri))
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            startActivity(Intent.createChooser(shareIntent, "Choose an app"))
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }


    override fun onPause() {
        super.onPause()
        // Re-attached on every pause so the root view keeps focus and still receives the hardware
        // back key.
        backPressKeyHandling()
    }

    private fun backPressKeyHandling() {
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
                if (event.action == KeyEvent.ACTION_UP) {
                    findNavController().popBackStack(R.id.homeFragment, false)
                    return@setOnKeyListener true
                }
            }
            false
        }
    }

}
