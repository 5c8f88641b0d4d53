/*
 * Shows one saved image passed in as a navigation argument and lets the user share it or delete
 * it, while native and banner ad views or their loading placeholders surround it. onCreate decides
 * whether ads load, then creates the delete dialog, reads the argument and wires the buttons;
 * onCreateView only hides ad views for premium users. The load flags, isDeleteButtonClicked and
 * whether the dialog is showing together decide which ad view is visible after each step. Deletion
 * uses a plain file path on Android 10 and lower; later versions look up the MediaStore row by
 * path and, when deletion throws SecurityException, ask the system for consent, whose answer
 * arrives through intentSenderLauncher.
 */
package com.example.cleaner.presentation.fragments.collections

import android.app.Dialog
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.media.MediaScannerConnection.OnScanCompletedListener
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.returnToOriginalValue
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
     * Set only by the native ad callbacks; when the ad area is restored, true shows the ad view
     * and false falls back to the small shimmer.
     */
    private var nativeAdIsLoaded = false
    private var isBannerAdLoaded = false
    /**
     * Set true by the dialog's yes button before dismissing, so the dismiss listener leaves ads
     * hidden while deletion runs; every failure path resets it to false.
     */
    private var isDeleteButtonClicked = false
    /**
     * Inflated on first access, which happens in onCreate before onCreateView returns the same
     * instance's root.
     */
    private val binding by lazy { FragmentCollectionDetailBinding.inflate(layoutInflater) }
    /**
     * Created once in init() and reused by every showDeleteDialog call, which replaces its content
     * view and listeners each time.
     */
    private lateinit var deleteDialog: Dialog
    private lateinit var imageUri: Uri
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED; it receives the answer to the system delete-consent
     * request.
     */
    private val intentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                showToast(getString(R.string.image_deleted_successfully))
                findNavController().popBackStack()
            } else {
                // Refusal or failure restores the ad area in the same way the dialog's dismiss
                // listener does.
                showToast(getString(R.string.image_failed_to_delete))
                isDeleteButtonClicked = false
                if (!Constants.IS_PREMIUM) {
                    if (nativeAdIsLoaded) {
                        binding.nativeAdView.show()
                    } else {
                        adNotLoadedShowShimmer()
                    }
                    if (RemoteAds.COLLECTION_DETAIL_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                        if (isBannerAdLoaded) {
                            binding.frameLayoutBanner.show()
                        } else {
                            binding.bannerAdLoadingView.show()
                        }
                    }
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Premium users see no ad views; the guideline moves to 0.99 of the parent so the image
        // area takes nearly all of it.
        if (Constants.IS_PREMIUM) {
            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.guideline.setGuidelinePercent(0.99f)
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
        return binding.root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ads load only for non-premium users with a network connection; otherwise the native
        // views and banner loading view are hidden and the guideline moves to 0.99.
        if (Constants.IS_PREMIUM.not() && requireContext().isNetworkAvailable()) {
            if (RemoteAds.COLLECTION_DETAIL_SCREEN_NATIVE_AD_VISIBILITY)
                loadNativeAds() else {
                binding.nativeAdView.hide()
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.hide()
                binding.guideline.setGuidelinePercent(0.99f)
            }
            loadBannerAd()
        } else {
            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.bannerAdLoadingView.hide()
            binding.guideline.setGuidelinePercent(0.99f)

        }
        // init() must run before setupClickListeners, because the delete button opens
        // deleteDialog.
        init()
        setupArgument()
        setupClickListeners()
    }

    private fun init() {
        deleteDialog = Dialog(requireContext())
    }

    /**
     * On success the banner is shown only if the delete dialog is closed, so an ad loading
     * mid-dialog does not reappear under it; on failure the loading placeholder replaces the
     * banner.
     */
    private fun loadBannerAd() {
        if (RemoteAds.COLLECTION_DETAIL_SCREEN_BANNER_AD_VISIBILITY) {
            Constants.adMob.createBannerAd(binding.frameLayoutBanner, requireActivity(), {
                binding.bannerAdLoadingView.invisible()
                isBannerAdLoaded = true
                if (deleteDialog.isShowing.not()) binding.frameLayoutBanner.show()

            }, {
                isBannerAdLoaded = false
                if (deleteDialog.isShowing.not()) binding.bannerAdLoadingView.show()
                binding.frameLayoutBanner.hide()
            })
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
    }

    fun onBackPress() {
       // Constants.isSingleClick ensures repeated back presses pop the stack only once;
       // returnToOriginalValue runs on every call.
       if (!Constants.isSingleClick){
           Constants.isSingleClick = true
           findNavController().popBackStack()
       }
        returnToOriginalValue()
    }

    private fun loadNativeAds() {
        // The remote flag chooses the ad size; the small variant sets the guideline to 0.80,
        // leaving room below it for the smaller ad.
        if (RemoteAds.COLLECTION_DETAIL_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
            binding.nativeAdShimmer.show()
            binding.nativeAdShimmerSmall.hide()
            binding.nativeAdShimmer.startShimmer()
            Constants.adMob.loadNativeAdLarge(
                binding.nativeAdView,
                {
                    nativeAdIsLoaded = true
                    // As with the banner, the loaded ad appears only while the delete dialog is
                    // closed.
                    if (deleteDialog.isShowing.not()) binding.nativeAdView.show()
                    binding.nativeAdShimmer.hide()
                },
                {
                    binding.nativeAdShimmer.hide()
                    nativeAdIsLoaded = false
                    binding.nativeAdView.hide()
                },
                "YOUR_NATIVE_AD_UNIT_ID"
            )
        } else {
            binding.guideline.setGuidelinePercent(0.80f)
            binding.nativeAdShimmerSmall.show()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.startShimmer()
            Constants.adMob.loadNativeAdSmall(
                binding.nativeAdView,
                {
                    nativeAdIsLoaded = true
                    if (deleteDialog.isShowing.not()) binding.nativeAdView.show()
                    binding.nativeAdShimmerSmall.hide()
                },
                {
                    binding.nativeAdShimmerSmall.hide()
                    nativeAdIsLoaded = false
                    binding.nativeAdView.hide()
                },
                "YOUR_NATIVE_AD_UNIT_ID"
            )
        }
    }


    /**
     * Requires a Uri stored under the key "imageUri" in the arguments; imageUri is later used for
     * both display and deletion.
     */
    private fun setupArgument() {
        arguments?.let {
            imageUri = it.get("imageUri") as Uri
        }
        binding.imageView.setImageURI(imageUri)
    }

    private fun setupClickListeners() {
        binding.imageViewBack.listen {
            // Pops back to homeFragment itself, removing any screens above it, rather than going
            // back one step.
            findNavController().popBackStack(R.id.homeFragment, false)
        }
        binding.shareBtn.listen {
            // Shares a bitmap of the view as rendered, so the shared image has the view's size and
            // scaling, not the original file's.
            shareImage(binding.imageView.drawToBitmap())
        }
        binding.btnDeleteImage.listen {
            if (Constants.IS_PREMIUM.not()) {
                binding.nativeAdView.invisible()
                binding.nativeAdShimmerSmall.invisible()
                if (RemoteAds.COLLECTION_DETAIL_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                    binding.bannerAdLoadingView.invisible()
                    binding.frameLayoutBanner.invisible()
                }
            }
            showDeleteDialog()
        }
    }

    /**
     * Writes the bitmap to cacheDir/images/image.png, overwriting any earlier share; an
     * IOException while writing ends the share without notice. PNG is lossless, so the quality
     * value 100 has no effect.
     */
    private fun shareImage(bitmap: Bitmap) {
        try {
            val cachePath = File(requireContext().cacheDir, "images")
            cachePath.mkdirs()
            val stream = FileOutputStream("$cachePath/image.png")
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        val imagesDir = File(requireContext().cacheDir, "images")
        val imageFile = File(imagesDir, "image.png")
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // is configured to serve the cache images directory.
        val contentUri: Uri =
            FileProvider.getUriForFile(
                requireContext(),
                "com.bramerel.enhancer.ai.unblur.cleaner.fileprovider",
                imageFile
            )
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // The read grant lets the receiving app open the content URI without storage permission.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.setDataAndType(
            contentUri,
            requireContext().contentResolver.getType(contentUri)
        )
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
        startActivity(Intent.createChooser(shareIntent, "Choose an app"))
    }

    /**
     * A new dialog binding is inflated on each call, so each opening gets fresh buttons.
     */
    private fun showDeleteDialog() {
        val deleteDialogBinding by lazy {
            DeleteCollectionDialogLayoutBinding.inflate(layoutInflater)
        }
        deleteDialog.setCancelable(true)
        deleteDialog.setContentView(deleteDialogBinding.root)
        // Runs on every dismissal, including the no and yes buttons and onPause; it restores ads
        // unless yes was pressed.
        deleteDialog.setOnDismissListener {
            if (Constants.IS_PREMIUM.not())
                if (isDeleteButtonClicked.not()) {
                    if (nativeAdIsLoaded) {
                        binding.nativeAdView.show()
                    } else {
                        adNotLoadedShowShimmer()
                    }
                    if (RemoteAds.COLLECTION_DETAIL_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                        if (isBannerAdLoaded) {
                            binding.frameLayoutBanner.show()
                        } else {
                            binding.bannerAdLoadingView.show()
                        }
                    }
                }
        }
        // The no button restores ads here as well as through the dismiss listener; both give the
        // same result.
        deleteDialogBinding.noBtn.setOnClickListener {
            deleteDialog.dismiss()
            if (Constants.IS_PREMIUM.not()) {
                if (nativeAdIsLoaded) {
                    binding.nativeAdView.show()
                } else {
                    adNotLoadedShowShimmer()
                }
                if (RemoteAds.COLLECTION_DETAIL_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                    if (isBannerAdLoaded) {
                        binding.frameLayoutBanner.show()
                    } else {
                        binding.bannerAdLoadingView.show()
                    }
                }
            }
        }
        deleteDialogBinding.yesBtn.setOnClickListener {
            // The flag must be set before dismiss() so the dismiss listener skips restoring ads.
            isDeleteButtonClicked = true
            deleteDialog.dismiss()
            // API 29 (Q) and lower delete the file directly; newer versions go through MediaStore
            // using the URI's path.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) deleteImage() else
                deleteImageAboveAndroid10(imageUri.path!!)
        }
        deleteDialog.show()
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default frame.
        deleteDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Finds the MediaStore _ID whose DATA column equals the path; the result stays 0 when no row
     * matches or the query returns null.
     */
    private fun getImagePathToMediaID(path: String): Long {
        var id: Long = 0
        val contentResolver = requireContext().contentResolver
        val selectedImageUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val whereClause: String = MediaStore.Images.Media.DATA + " =? "
        val whereArg = arrayOf(path)
        val projection = arrayOf(MediaStore.Images.Media._ID)

        val c: Cursor? = contentResolver?.query(
            selectedImageUri, projection, whereClause, whereArg, null
        )
        c?.let {
            // With several matching rows, the last one's id is returned.
            while (it.moveToNext()) {
                id = it.getString(it.getColumnIndex(MediaStore.Images.Media._ID)).toLong()
            }
        }
        c?.close()
        return id
    }


    private fun deleteImageAboveAndroid10(path: String) {
        var photoUri: Uri? = null
        try {
            val mediaId = getImagePathToMediaID(path)
            photoUri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId
            )
            val contentResolver = requireContext().contentResolver
            // Deleting media the app does not own throws SecurityException, which leads to the
            // system consent flow below. No row deleted (no row for the path) is a failure.
            if (contentResolver?.delete(photoUri, null, null) == 0) {
                showToast(getString(R.string.image_failed_to_delete))
                return
            }
            showToast(getString(R.string.image_deleted_successfully))
            findNavController().popBackStack()
        } catch (e: SecurityException) {
            // Ask the user for permission to delete media the app does not own
            val intentSender = when {
                // From API 30 (R), createDeleteRequest builds a consent request; the system
                // deletes the item itself when the user approves.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    val contentResolver = requireContext().contentResolver!!
                    MediaStore.createDeleteRequest(
                        contentResolver, listOf(photoUri)
                    ).intentSender
                }

                // On API 29, the RecoverableSecurityException carries the action that asks the
                // user to grant access.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    val recoverableSecurityException = e as RecoverableSecurityException
                    recoverableSecurityException.userAction.actionIntent.intentSender
                }

                else -> null
            }
            intentSenderLauncher.launch(IntentSenderRequest.Builder(intentSender!!).build())
        }
        // Reached after a successful delete or after the consent request is launched; the early
        // return on zero deleted rows skips it.
        notifyMediaScannerService(path)
    }

    /**
     * Failure resets the state the yes button set and restores the ad area, since the dismiss
     * listener skipped it.
     */
    private fun deleteImage() {
        try {
            val file = File(imageUri.path!!)
            // File.delete reports failure by returning false, so it is turned into an exception to
            // share the catch path.
            if (!file.delete()) throw IOException("${file.path} was not deleted")
            notifyMediaScannerService(file.path)
            showToast(getString(R.string.image_deleted_successfully))
            findNavController().popBackStack()
        } catch (e: Exception) {
            showToast(getString(R.string.image_failed_to_delete))
            isDeleteButtonClicked = false
            if (Constants.IS_PREMIUM.not()) {
                if (nativeAdIsLoaded) {
                    binding.nativeAdView.show()
                } else {
                    adNotLoadedShowShimmer()
                }
                if (RemoteAds.COLLECTION_DETAIL_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                    if (isBannerAdLoaded) {
                        binding.frameLayoutBanner.show()
                    } else {
                        binding.bannerAdLoadingView.show()
                    }
                }
            }
        }
    }

    /**
     * Asks the media scanner to rescan the path so MediaStore reflects the change; the callback
     * only logs the result.
     */
    private fun notifyMediaScannerService(path: String) {
        MediaScannerConnection.scanFile(
            requireContext(),
            arrayOf(path),
            null,
            OnScanCompletedListener { scannedPath, uri ->
                Log.i("ExternalStorage", "Scanned $scannedPath:")
                Log.i("ExternalStorage", "-> uri=$uri")
            })
    }

    /**
     * Always uses the small shimmer, whichever ad size was requested.
     */
    private fun adNotLoadedShowShimmer() {
        binding.nativeAdShimmerSmall.show()

    }

    override fun onPause() {
        super.onPause()
        // Dismissing here also runs the dismiss listener, which restores ads unless deletion is in
        // progress.
        deleteDialog.dismiss()
    }

    /**
     * Only acts once a banner has loaded: true hides it and false shows it again.
     */
    fun appOpenCalled(value: Boolean){
        if(isBannerAdLoaded){
            if (value){
                binding.frameLayoutBanner.hide()
            }else binding.frameLayoutBanner.show()
        }
    }
}
