/*
 * Loads a previously picked image into a crop view so it can be cropped to one of three aspect
 * ratios and passed to the style screen. onCreate settles the banner ad, unblocks the activity's
 * views, then setupArgument reads the path from shared Constants, decodes it, rotates it by its
 * EXIF orientation, optionally mirrors it and shows it. Ratio buttons reset all three button
 * styles before highlighting the tapped one and switching crop mode. Continue crops asynchronously
 * and stores the bitmap in a shared Constants field before navigating, so the next screen reads it
 * from there.
 */
package com.example.cleaner.ui.avatarcrop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.applyImage
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.mirrorImage
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.unblockViews
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.CropCallback
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentAvatarImageCropBinding

class AvatarImageCropFragment : Fragment() {
    /**
     * Inflated on first access, which happens in onCreate before onCreateView runs, so views can
     * be configured early; onCreateView then returns this same root.
     */
    private val binding by lazy {
        FragmentAvatarImageCropBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Hides both banner views only when the remote flag is off and the user is premium;
        // onCreate has already hidden them for every premium user.
        if (!RemoteAds.AVATAR_IMAGE_CROP_SCREEN_BANNER_AD_VISIBILITY && Constants.IS_PREMIUM) {
            binding.frameLayoutBanner.hide()
            binding.bannerAdLoadingView.hide()
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Non-premium users get a banner load attempt; premium users have both the banner frame
        // and its loading view hidden.
        if (!Constants.IS_PREMIUM) {
            loadBannerAd()
        } else {
            binding.frameLayoutBanner.hide()
            binding.bannerAdLoadingView.hide()
        }
        // These work in onCreate, before any view is returned, because the lazy binding inflates
        // the layout on first use.
        init()
        setupArgument()
        setupListeners()
    }

    private fun init() {
        requireActivity().unblockViews()
    }

    private fun loadBannerAd() {
        // The first callback reveals the banner and makes the loading view invisible, keeping its
        // space; the second shows the loading view and hides the banner frame.
        if (RemoteAds.AVATAR_IMAGE_CROP_SCREEN_BANNER_AD_VISIBILITY) {
            Constants.adMob.createBannerAd(binding.frameLayoutBanner,
                requireActivity(),
                {
                    binding.bannerAdLoadingView.invisible()
                    binding.frameLayoutBanner.show()
                }, {
                    binding.bannerAdLoadingView.show()
                    binding.frameLayoutBanner.hide()
                })
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
    }

    private fun setupListeners() {
        binding.imageViewBack.listen {
            findNavController().popBackStack()
        }
        // Each ratio button clears every highlight, marks itself and sets a mode: button1Ratio1
        // SQUARE, button2Ratio3 RATIO_3_4, button3Ratio2 RATIO_4_3.
        binding.button1Ratio1.listen {
            unSelectedAll()
            binding.button1Ratio1.setBackgroundResource(R.drawable.ic_crop_avatar_selected)
            binding.button1Ratio1.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.cropImageView.setCropMode(CropImageView.CropMode.SQUARE)
        }

        binding.button2Ratio3.listen {
            unSelectedAll()
            binding.button2Ratio3.setBackgroundResource(R.drawable.ic_crop_avatar_selected)
            binding.button2Ratio3.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4)
        }

        binding.button3Ratio2.listen {
            unSelectedAll()
            binding.button3Ratio2.setBackgroundResource(R.drawable.ic_crop_avatar_selected)
            binding.button3Ratio2.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3)
        }
        binding.buttonContinue.listen {
            // Cropping is attempted only when a network is available; otherwise a toast appears
            // and nothing is cropped.
            if (requireContext().isNetworkAvailable()) {
                // The cropped bitmap is stored before routeTo, so the destination can read it from
                // Constants; on error a toast appears and the screen stays.
                binding.cropImageView.cropAsync(object  : CropCallback {
                    override fun onSuccess(cropped: Bitmap) {
                        Constants.CROPPED_BITMAP_IMAGE_AVATAR = cropped
                        routeTo(R.id.action_avatarImageCropFragment_to_applyStyleFragment)
                    }
                    override fun onError(e: Throwable) {
                        showToast(getString(R.string.something_went_wrong))
                    }
                })
            }else{
                showToast(getString(R.string.check_your_internet_connection))
            }
        }
    }

    /**
     * Text stays white in both selected and unselected states, so only the background marks the
     * chosen ratio.
     */
    private fun unSelectedAll() {
        binding.button1Ratio1.setBackgroundResource(R.drawable.ic_bg_crop_avatar)
        binding.button1Ratio1.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

        binding.button2Ratio3.setBackgroundResource(R.drawable.ic_bg_crop_avatar)
        binding.button2Ratio3.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

        binding.button3Ratio2.setBackgroundResource(R.drawable.ic_bg_crop_avatar)
        binding.button3Ratio2.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

    private fun setupArgument() {

        val selectedImage = Constants.SELECTED_IMAGE
        val bitmap = BitmapFactory.decodeFile(selectedImage?.imagePath)

        var rotatedBitmap = bitmap
        // Rotate the bitmap according to its EXIF orientation
        if (Constants.IS_IMAGE_FROM_CAMERA) {
            // Any exception here is caught and printed, leaving rotatedBitmap as the unrotated
            // decoded bitmap.
            try {
                val exif = selectedImage?.imagePath?.let { ExifInterface(it) }
                val orientation = exif?.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )!!
                val matrix = Matrix()
                // Only the three rotate values change the matrix; any other value, flips included,
                // leaves it identity so createBitmap copies the image unrotated. With ROTATE_90, a
                // 4000x3000 bitmap becomes 3000x4000.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                }
                rotatedBitmap =
                    Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else{
            // Unlike the camera branch, this path has no try, so an exception from reading EXIF or
            // the non-null assertions leaves onCreate.
            val exif = ExifInterface(Constants.SELECTED_IMAGE!!.imagePath)
            val orientation: Int = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
            val matrix = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            }
            rotatedBitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        // Mirroring runs on the already rotated bitmap, so it acts on the upright image.
        if (Constants.IS_IMAGE_MIRRORED) {
            binding.cropImageView.applyImage(requireContext(), rotatedBitmap!!.mirrorImage())
        } else {
            binding.cropImageView.applyImage(requireContext(), rotatedBitmap!!)
        }

    }

}
