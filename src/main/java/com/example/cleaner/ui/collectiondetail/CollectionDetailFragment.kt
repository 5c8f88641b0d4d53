/*
 * Shows one saved image passed in as a navigation argument, lets the user share or delete it, and
 * manages native and banner ad views around those actions. onCreate starts ad loading first, then
 * init creates the delete Dialog, setupArgument reads the Uri, and the click and back handlers are
 * wired. Ad callbacks, the dialog listeners and the delete result paths share the two loaded
 * flags, isDeleteButtonClicked and deleteDialog.isShowing. Together they keep ads hidden while the
 * dialog is up and later restore either the loaded ad or its placeholder. Deletion splits by API
 * level: up to Android 10 it deletes the file directly, and above it goes through MediaStore,
 * where a consent request reports back through intentSenderLauncher.
 */
package com.example.cleaner.ui.collectiondetail

import android.app.Activity
import android.app.Dialog
import android.content.ContentUris
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.RecoverableSecurityException
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.returnToOriginalValue
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showToast
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.DeleteCollectionDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentCollectionDetailBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CollectionDetailFragment : Fragment() {

    /**
     * One Dialog is reused for every delete prompt; ad callbacks read its isShowing, so they rely
     * on arriving after init() has created it.
     */
    private lateinit var deleteDialog: Dialog
    /**
     * Holds the outcome of the last banner load and is used to choose between the banner and its
     * loading view when ads are restored.
     */
    private var isBannerAdLoaded = false
    /**
     * Holds the outcome of the last native ad load; when false, restoring shows the small shimmer
     * instead of the ad.
     */
    private var nativeAdIsLoaded = false
    /**
     * Set when the user confirms a delete so the dismiss listener does not bring ads back
     * mid-delete; the failure paths reset it to false.
     */
    private var isDeleteButtonClicked = false

    /**
     * Assigned only in setupArgument, so the fragment must be opened with an "imageUri" argument
     * or the first read throws UninitializedPropertyAccessException.
     */
    private lateinit var imageUri: Uri

    /**
     * Inflated lazily from the fragment's own layoutInflater rather than onCreateView's inflater,
     * so onCreate can already touch views while setting up ads.
     */
    private val binding: FragmentCollectionDetailBinding by lazy {
        FragmentCollectionDetailBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Premium users get no ad views, and the guideline moves to 0.99f, the same value used
        // when the native ad is turned off remotely.
        if (Constants.IS_PREMIUM) {
            hide(binding.nativeAdView)
            hide(binding.nativeAdShimmer)
            hide(binding.nativeAdShimmerSmall)
            binding.guideline.setGuidelinePercent(0.99f)
            hide(binding.bannerAdLoadingView)
            hide(binding.frameLayoutBanner)
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!Constants.IS_PREMIUM) {
            if (RemoteAds.COLLECTION_DETAIL_SCREEN_NATIVE_AD_VISIBILITY) {
                loadNativeAds()
            } else {
                hide(binding.nativeAdView)
                hide(binding.nativeAdShimmer)
                hide(binding.nativeAdShimmerSmall)
                binding.guideline.setGuidelinePercent(0.99f)
            }
            // The banner is requested whatever the native setting is; loadBannerAd checks its own
            // remote flag.
            loadBannerAd()
        }

        // init must run before showDeleteDialog, because deleteDialog is lateinit and is read by
        // the click handlers and by the ad callbacks.
        init()
        setupArgument()
        setupClickListeners()
        onBackPress()
    }

    private fun init() {
        deleteDialog = Dialog(requireContext())
    }

    private fun loadBannerAd() {
        if (RemoteAds.COLLECTION_DETAIL_SCREEN_BANNER_AD_VISIBILITY) {
            // On success the loading view is made invisible, which keeps its layout space, and the
            // banner is shown only if the dialog is closed. On failure the placeholder returns,
            // unless the dialog is up, and the frame is hidden.
            Constants.adMob.createBannerAd(binding.frameLayoutBanner, requireActivity(), {
                invisible(binding.bannerAdLoadingView)
                isBannerAdLoaded = true
                if (!deleteDialog.isShowing) {
                    show(binding.frameLayoutBanner)
                }
            }, {
                isBannerAdLoaded = false
                if (!deleteDialog.isShowing) {
                    show(binding.bannerAdLoadingView)
                }
                hide(binding.frameLayoutBanner)
            })
        } else {
            hide(binding.bannerAdLoadingView)
            hide(binding.frameLayoutBanner)
        }
    }

    private fun onBackPress() {
        // The callback is bound to this fragment's lifecycle. Constants.isSingleClick blocks a
        // second pop from repeated presses, while returnToOriginalValue runs on every press,
        // whether or not a pop happened.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!Constants.isSingleClick) {
                    Constants.isSingleClick = true
                    findNavController().popBackStack()
                }
                returnToOriginalValue()
            }
        })
    }

    private fun loadNativeAds() {

        // Each branch shows its matching shimmer while loading. Success shows the ad unless the
        // dialog is open and hides the shimmer. Failure only hides the ad view, so the shimmer
        // stays on screen.
        if (RemoteAds.COLLECTION_DETAIL_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
            show(binding.nativeAdShimmer)
            hide(binding.nativeAdShimmerSmall)
            binding.nativeAdShimmer.startShimmer()
            Constants.adMob.loadNativeAdLarge(binding.nativeAdView, {
                nativeAdIsLoaded = true
                if (!deleteDialog.isShowing) {
                    show(binding.nativeAdView)
                }
                hide(binding.nativeAdShimmer)
            }, {
                nativeAdIsLoaded = false
                hide(binding.nativeAdView)
            }, "YOUR_NATIVE_AD_UNIT_ID")

        } else {
            // The small ad uses a 0.9f guideline instead of 0.99f, which gives the ad area more
            // space.
            binding.guideline.setGuidelinePercent(0.9f)
            show(binding.nativeAdShimmerSmall)
            hide(binding.nativeAdShimmer)
            binding.nativeAdShimmerSmall.startShimmer()
            Constants.adMob.loadNativeAdSmall(binding.nativeAdView, {
                nativeAdIsLoaded = true
                if (!deleteDialog.isShowing) {
                    show(binding.nativeAdView)
                }
                hide(binding.nativeAdShimmerSmall)
            }, {
                nativeAdIsLoaded = false
                hide(binding.nativeAdView)
            }, "YOUR_NATIVE_AD_UNIT_ID")
        }
    }

    /**
     * The argument is read by key and cast straight to Uri; a missing key or another type fails at
     * this cast.
     */
    private fun setupArgument() {
        arguments?.let {
            imageUri = it["imageUri"] as Uri
        }
        binding.imageView.setImageURI(imageUri)
    }

    private fun setupClickListeners() {
        // The back arrow routes through an explicit action to home instead of popping the back
        // stack as the system back does.
        binding.imageViewBack.listen {
            routeTo(R.id.action_collectionDetailFragment_to_homeFragment)
        }

        binding.shareBtn.listen {
            // What is shared is the ImageView's current rendering drawn to a bitmap, not the
            // original file's bytes.
            shareImage(binding.imageView.drawToBitmap())
        }

        binding.btnDeleteImage.listen {
            // invisible is used rather than hide so the layout does not shift while the dialog
            // covers the screen.
            if (!Constants.IS_PREMIUM) {
                invisible(binding.nativeAdView)
                invisible(binding.nativeAdShimmerSmall)
                if (RemoteAds.COLLECTION_DETAIL_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                    invisible(binding.bannerAdLoadingView)
                    invisible(binding.frameLayoutBanner)
                }
            }
            showDeleteDialog()
        }
    }

    /**
     * Writes the bitmap to cacheDir/images/image.png, which overwrites the previous share, and
     * hands it out through a FileProvider content Uri with a read grant. An IOException while
     * writing returns without sharing.
     */
    private fun shareImage(bitmap: Bitmap) {
        try {
            val imagesDir = File(requireContext().cacheDir, "images")
            imagesDir.mkdirs()
            val fOut = FileOutputStream(
                imagesDir.toString() + "/image.png"
            )
            // PNG is lossless, so the quality value 100 is ignored by Bitmap.compress.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
            fOut.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        val imagesDir = File(requireContext().cacheDir, "images")
        val imageFile = File(imagesDir, "image.png")
        // The authority string must match a FileProvider declared in the manifest, or
        // getUriForFile throws IllegalArgumentException.
        val contentUri = FileProvider.getUriForFile(
            requireContext(), "com.bramerel.enhancer.ai.unblur.cleaner.fileprovider", imageFile
        )
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(contentUri, requireContext().contentResolver.getType(contentUri))
        intent.putExtra(Intent.EXTRA_STREAM, contentUri)
        startActivity(Intent.createChooser(intent, "Choose an app"))
    }

    /**
     * Each call inflates a fresh dialog layout and sets it as content, replacing the listeners set
     * by any earlier call on the reused Dialog.
     */
    private fun showDeleteDialog() {
        val deleteDialogBinding by lazy { DeleteCollectionDialogLayoutBinding.inflate(layoutInflater) }
        deleteDialog.setCancelable(true)
        deleteDialog.setContentView(deleteDialogBinding.root)

        // Runs on every dismissal, including those from the yes and no buttons. After yes, the
        // flag is already true, so ads stay hidden until the delete outcome is known.
        deleteDialog.setOnDismissListener {
            if (!Constants.IS_PREMIUM && !isDeleteButtonClicked) {
                if (nativeAdIsLoaded) {
                    show(binding.nativeAdView)
                } else {
                    adNotLoadedShowShimmer()
                }
                if (RemoteAds.COLLECTION_DETAIL_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                    if (isBannerAdLoaded) {
                        show(binding.frameLayoutBanner)
                    } else {
                        show(binding.bannerAdLoadingView)
                    }
                }
            }
        }

        // The dismiss listener performs the same restore, so after "no" the views are set twice
        // with the same result.
        deleteDialogBinding.noBtn.setOnClickListener {
            deleteDialog.dismiss()
            if (!Constants.IS_PREMIUM) {
                if (nativeAdIsLoaded) {
                    show(binding.nativeAdView)
                } else {
                    adNotLoadedShowShimmer()
                }
                if (RemoteAds.COLLECTION_DETAIL_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                    if (isBannerAdLoaded) {
                        show(binding.frameLayoutBanner)
                    } else {
                        show(binding.bannerAdLoadingView)
                    }
                }
            }
        }
        // The flag must be set before dismiss(), because dismiss triggers the listener that reads
        // it.
        deleteDialogBinding.yesBtn.setOnClickListener {
            isDeleteButtonClicked = true
            deleteDialog.dismiss()
            // API 29 and lower delete via the file system using imageUri; higher levels pass
            // imageUri.path to the MediaStore route.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                deleteImage()
            } else {
                deleteImageAboveAndroid10(imageUri.path!!)
            }
        }
        deleteDialog.show()
        // The window background is replaced after show() so the dialog layout's own shape is not
        // drawn on the default background.
        deleteDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Queries MediaStore for rows whose DATA column equals the path and returns the _ID of the
     * last matching row. With no match or a null cursor it returns 0, and the content Uri built
     * from 0 matches no row.
     */
    private fun getImagePathToMediaID(imagePath: String): Long {
        var imageId: Long = 0
        // Finds our ID based on the file path
        val cursor = requireContext().contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.ImageColumns._ID),
            MediaStore.Images.ImageColumns.DATA + " =? ",
            arrayOf(imagePath),
            null
        )

        // Loops through the cursor if it has data
        cursor?.let {
            while (cursor.moveToNext()) {
                imageId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)).toLong()
            }
        }
        // Closes our cursor
        cursor?.close()
        return imageId
    }

    /**
     * Registered as a property initializer, that is, when the fragment is constructed, because
     * registerForActivityResult must be called before the fragment reaches STARTED. RESULT_OK
     * means the user allowed the delete; any other result resets the flag and restores the ads.
     */
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                showToast(this@CollectionDetailFragment, getString(R.string.image_deleted_successfully))
                findNavController().popBackStack()
            } else {
                showToast(this@CollectionDetailFragment, getString(R.string.image_failed_to_delete))
                isDeleteButtonClicked = false
                if (!Constants.IS_PREMIUM) {
                    if (nativeAdIsLoaded) {
                        show(binding.nativeAdView)
                    } else {
                        adNotLoadedShowShimmer()
                    }
                    if (RemoteAds.COLLECTION_DETAIL_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                        if (isBannerAdLoaded) {
                            show(binding.frameLayoutBanner)
                        } else {
                            show(binding.bannerAdLoadingView)
                        }
                    }
                }
            }
        }

    /**
     * Builds the image's content Uri from its MediaStore id and deletes it. Zero deleted rows
     * shows the failure toast and returns before the media scan. A SecurityException launches a
     * system consent request, and the media scan then runs before the user answers.
     */
    private fun deleteImageAboveAndroid10(imagePath: String) {
        var uri: Uri? = null
        try {
            // Try to delete the image
            val imageId: Long = getImagePathToMediaID(imagePath)
            // Get the uri and store it
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId)

            // Without the user's permission this throws a SecurityException. With no matching row
            // nothing is deleted, which counts as a failure.
            if (requireContext().contentResolver.delete(uri!!, null, null) == 0) {
                showToast(this@CollectionDetailFragment, getString(R.string.image_failed_to_delete))
                return
            }
            showToast(this@CollectionDetailFragment, getString(R.string.image_deleted_successfully))
            findNavController().popBackStack()
        } catch (e: SecurityException) {
            // Gather the exception
            val intentSender: IntentSender? = when {
                // On Android 11 and above, createDeleteRequest builds a system delete prompt for
                // the Uri; this method is reached only above Android 10, so this branch is the one
                // taken there.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    MediaStore.createDeleteRequest(requireContext().contentResolver, listOf(uri!!)).intentSender
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    (e as RecoverableSecurityException).userAction.actionIntent.intentSender
                }
                else -> {
                    null
                }
            }

            // This opens the intent dialog that asks for the users permission to delete
            // the image.
            intentSenderLauncher.launch(
                IntentSenderRequest.Builder(intentSender!!).build(),
            )
        }
        // To properly show our changes in the Gallery app we need to scan the file
        notifyMediaScannerService(imagePath)
    }

    /**
     * On any exception the failure toast shows, the confirm flag resets and the ads come back, so
     * a later delete attempt behaves like the first one.
     */
    private fun deleteImage() {
        try {
            // The uri string itself is treated as a filesystem path here. A missing file or a
            // failed delete goes to the failure path below.
            val file = File(imageUri.toString())
            if (!file.exists() || !file.delete()) {
                throw IOException("Image not deleted")
            }
            // The scan runs only after a successful delete, so the gallery drops the removed file.
            notifyMediaScannerService(file.path)
            showToast(this@CollectionDetailFragment, getString(R.string.image_deleted_successfully))
            findNavController().popBackStack()
        } catch (e: Exception) {
            showToast(this@CollectionDetailFragment, getString(R.string.image_failed_to_delete))
            isDeleteButtonClicked = false
            if (!Constants.IS_PREMIUM) {
                if (nativeAdIsLoaded) {
                    show(binding.nativeAdView)
                } else {
                    adNotLoadedShowShimmer()
                }
                if (RemoteAds.COLLECTION_DETAIL_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                    if (isBannerAdLoaded) {
                        show(binding.frameLayoutBanner)
                    } else {
                        show(binding.bannerAdLoadingView)
                    }
                }
            }
        }
    }

    /**
     * Asks the media scanner to rescan one path with no MIME type given; the callback only logs,
     * and its path parameter shadows the method's.
     */
    private fun notifyMediaScannerService(path: String) {
        MediaScannerConnection.scanFile(
            requireContext(),
            arrayOf(path),
            null,
        ) { path, uri ->
            Log.i(
                "ExternalStorage",
                "Scanned " + path + ":",
            )
            Log.i("ExternalStorage", "-> uri=$uri")
        }
    }

    /**
     * Only the small shimmer is shown as the placeholder, even when the large native ad layout was
     * requested.
     */
    private fun adNotLoadedShowShimmer() {
        show(binding.nativeAdShimmerSmall)
    }
}
