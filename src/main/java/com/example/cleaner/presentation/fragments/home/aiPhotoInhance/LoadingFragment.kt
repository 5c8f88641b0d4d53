/*
 * Shows a loading screen while the selected photo goes through an upload-and-enhance round trip,
 * then passes the result to the next screen. onCreate reads the picked image from Constants,
 * decodes it, corrects its EXIF rotation and optional mirroring, and uploads it as a base64 PNG
 * through the ViewModel. Three observers then chain the calls: the upload response starts the
 * enhance request, and the enhance or fetch response yields an image link. applyImage downloads
 * that link with Glide, using this fragment as the listener. onResourceReady stores both bitmaps
 * in Constants and navigates on, while every error path clears keep-screen-on and pops back.
 */
package com.example.cleaner.presentation.fragments.home.aiPhotoInhance

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.http.CallbackException
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.core.graphics.drawable.toDrawable
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.cleaner.data.Album
import com.example.cleaner.data.model.imageurl.ImageUrlRequest
import com.example.cleaner.presentation.utlis.blockViews
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.mirrorImage
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.tryCatch
import com.example.cleaner.presentation.utlis.unblockViews
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.network.Resource
import com.example.cleaner.presentation.viewmodel.ViewModel
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentLoadingBinding

import java.io.ByteArrayOutputStream
import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class LoadingFragment : Fragment(), RequestListener<Bitmap> {
    /**
     * The ViewModel is resolved through Koin's fragment-scoped delegate, so the observers below
     * and the request calls share one instance for this fragment.
     */
    private val viewModel: ViewModel by viewModel()

    /**
     * Becomes true once applyImage starts the download, and nothing here resets it, so back
     * presses are ignored from then on.
     */
    private var disableBackPress = false

    /**
     * Holds the last result link; onLoadFailed reloads this same value when the server answers
     * 404.
     */
    var generatedImageLink: String? = null

    /** How many times a 404 for generatedImageLink has been retried. */
    private var notFoundRetries = 0

    /**
     * Saved in onAttach and later dereferenced with !!, including inside the delayed Glide
     * runnable.
     */
    private var mContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Inflated from the fragment's own layoutInflater, so onCreate can show the Lottie loader
     * before onCreateView returns the root.
     */
    private val binding: FragmentLoadingBinding by lazy {
        FragmentLoadingBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // These observers only render responses; the upload request itself is already issued from
        // onCreate through setupArgument.
        setupImageUrlResponseObserver()

        setupImageEnhanceResponseObserver()

        setupFetchResponseObserver()

        return binding.root
    }

    /**
     * A copy of Constants.SELECTED_IMAGE, kept so onResourceReady can decode the original file
     * again after the enhanced image arrives.
     */
    private var selectedImageAlbum: Album? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lottie.show()
        setupArgument()
    }

    /**
     * Meant to be called by the host for back presses; it pops only while disableBackPress is
     * false.
     */
    fun onBackPress() {
        if (!disableBackPress) {
            findNavController().popBackStack()
        }
    }

    private fun setupArgument() {
        // When no image was selected, nothing is requested and the loader just keeps showing.
        if (Constants.SELECTED_IMAGE != null) {
            selectedImageAlbum = Constants.SELECTED_IMAGE
            tryCatch({
                // The camera flag is cleared before decoding, so it applies to only one run of
                // this screen.
                if (Constants.IS_IMAGE_FROM_CAMERA) {
                    Constants.IS_IMAGE_FROM_CAMERA = false
                    val bmOptions = BitmapFactory.Options()
                    // BitmapFactory rounds inSampleSize down to a power of two, so 3 decodes at
                    // half size: a 4000x3000 photo becomes 2000x1500.
                    bmOptions.inSampleSize = 3
                    bmOptions.inJustDecodeBounds = false
                    var bm =
                        BitmapFactory.decodeFile(selectedImageAlbum?.imagePath, bmOptions)

                    try {
                        // In this branch, failures while reading EXIF or rotating are caught, and
                        // the unrotated bitmap is uploaded instead.
                        val ei = ExifInterface(selectedImageAlbum?.imagePath!!)
                        val orientation =
                            ei.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL
                            )
                        val matrix = Matrix()
                        // Only the three pure rotations are handled; flipped and transposed EXIF
                        // values fall to else and keep the image as decoded.
                        when (orientation) {
                            ExifInterface.ORIENTATION_UNDEFINED -> {}
                            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                            ExifInterface.ORIENTATION_NORMAL -> {}
                            else -> {}
                        }
                        // A 90 or 270 degree turn swaps the sides, so a 2000x1500 bitmap comes out
                        // 1500x2000.
                        bm = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
                    } catch (e: Exception) {

                        e.printStackTrace()
                    }
                    Log.d(
                        "ResponseObserverTAG",
                        "IS FROM CAMERA "
                    )
                    // Mirroring is applied after rotation, so the upload matches the orientation
                    // the user saw.
                    if (Constants.IS_IMAGE_MIRRORED) {
                        callApiForUrl(bm.mirrorImage()!!)
                        Log.d("ResponseObserverTAG", "MIRROR IMAGE ")
                    } else {
                        callApiForUrl(bm)
                        Log.d("ResponseObserverTAG", "NOT MIRROR IMAGE ")
                    }
                } else {
                    val file = File(Constants.SELECTED_IMAGE!!.imagePath)
                    // The divisions below are integer divisions: 2,500,000 bytes gives 2441 KB and
                    // then 2 MB, so the file is sampled, while 2,000,000 bytes gives 1953 KB and
                    // then 1 MB, so it is decoded at full size.
                    val fileSizeInBytes = file.length()
                    // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                    val fileSizeInKB = fileSizeInBytes / 1024
                    // Convert the Kilobytes to Megabytes (1 MB = 1024 KBytes)
                    val fileSizeInMB = fileSizeInKB / 1024

                    val bmOptions = BitmapFactory.Options()
                    bmOptions.inSampleSize = 3
                    bmOptions.inJustDecodeBounds = false
                    var bm = if (fileSizeInMB >= 2L) {
                        BitmapFactory.decodeFile(
                            selectedImageAlbum?.imagePath,
                            bmOptions
                        )
                    } else {
                        BitmapFactory.decodeFile(selectedImageAlbum?.imagePath)
                    }
                    // Unlike the camera branch, the default here is ORIENTATION_UNDEFINED; both
                    // defaults leave the matrix unrotated.
                    val ei = ExifInterface(Constants.SELECTED_IMAGE!!.imagePath)
                    val orientation = ei.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED
                    )
                    val matrix = Matrix()
                    when (orientation) {
                        ExifInterface.ORIENTATION_UNDEFINED -> {}
                        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                        ExifInterface.ORIENTATION_NORMAL -> {}
                        else -> {}
                    }
                    // An exception in this branch is not caught locally, so it reaches the second
                    // block given to tryCatch.
                    val rotatedBitmap =
                        Bitmap.createBitmap(bm!!, 0, 0, bm.width, bm.height, matrix, true)
                    if (Constants.IS_IMAGE_MIRRORED) {
                        callApiForUrl(rotatedBitmap.mirrorImage()!!)
                    } else {
                        callApiForUrl(rotatedBitmap)
                    }
                }
            }, {
                // The second tryCatch block shows the generic error and leaves the screen.
                showToast(getString(R.string.something_went_wrong))
                gotoBack()
            })
        }
    }

    private fun callApiForUrl(argBitmap: Bitmap) {
        try {
            val outputStream = ByteArrayOutputStream()

            // PNG is lossless, so Bitmap.compress ignores the quality value of 100 here.
            argBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)


            // NO_WRAP keeps the base64 text on one line so it can sit inside the data URI below.
            val encodedImage = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)

            Log.d("check string", encodedImage)


            // The data URI's media type says PNG to match the compression above; the response is
            // handled by setupImageUrlResponseObserver.
            viewModel.getImageUrl(
                imageUrlRequest = ImageUrlRequest(
                    "false",
                    "data:image/png;base64,$encodedImage",
                    "YOUR_API_KEY"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(getString(R.string.something_went_wrong))
            gotoBack()
        }
    }

    fun applyImage(url: String) {
        // Set before the delay, so the user cannot leave while a download is pending.
        disableBackPress = true
        Log.d("ResponseObserverTAG", "showError URL: {$url} ")
        // Callers run this from Dispatchers.IO coroutines and from Glide callbacks; posting to the
        // main looper keeps the Glide request on the main thread, 3000 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            // SIZE_ORIGINAL loads the image at full resolution instead of the view's size, and the
            // bitmap goes to onResourceReady or onLoadFailed on this fragment.
            Glide.with(mContext!!).asBitmap().listener(this)
                .load(url.trim())
                .diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL).into(binding.dummyImageView)
        }, 3000)

    }

    private fun setupImageUrlResponseObserver() {
        viewModel.imageUrlResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {

                    requireActivity().blockViews()

                    // The screen is kept on for the duration of the upload; each exit path below
                    // clears the flag again.
                    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                }

                Resource.Status.SUCCESS -> {


                    // The flag is cleared, but the views stay blocked until the enhance or fetch
                    // observer unblocks them.
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                    // With no link in the data, the chain stops here and the loader stays on
                    // screen.
                    it.data?.link?.let { link ->

                        viewModel.imageEnhance(
                            link,
                        )
                    }

                    Log.d("ResponseObserverTAG", "Enhance Image URL Response---->$it")
                }

                Resource.Status.ERROR -> {
                    activity?.unblockViews()
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    if (!mContext!!.isNetworkAvailable()) {
                        showToast(getString(R.string.check_your_internet_connection))
                    } else {
                        showToast(getString(R.string.something_went_wrong))
                        Log.d(
                            "ResponseObserverTAG", "Enhance Image URL Response---->${
                                it.responseError?.errorMessage
                            }"
                        )
                    }
                    Log.d("ResponseObserverTAG", "Enhance Image URL Response---->$it")
                    // After the error toast, the screen is left and the user returns to the
                    // previous destination.
                    findNavController().popBackStack()
                }

                else -> {}
            }
        }
    }

    private fun setupImageEnhanceResponseObserver() {
        viewModel.imageEnhanceResponse.observe(viewLifecycleOwner) {

            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // The enhance data is untyped, so it is inspected as a Map carrying a "status"
                    // key; a List is only printed.
                    it.data?.let { value ->
                        if (value is Map<*, *>) {
                            val status = value["status"]
                            if (status == "success") {
                                Log.d("ResponseObserverTAG", "SUCCESS--------->$it")

                                requireActivity().unblockViews()
                                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                                // On success, the first element of the "output" list is taken as
                                // the image link.
                                generatedImageLink = (value["output"] as ArrayList<*>)[0].toString()
                                lifecycleScope.launch(Dispatchers.IO) { applyImage(generatedImageLink.toString()) }

                            } else if (status == "processing") {
                                Toast.makeText(mContext!!,"processing",Toast.LENGTH_SHORT).show()
                                Log.d("ResponseObserverTAG", "Processing--------->$it")
                                // eta is read through its string form, so "37.5" becomes 37 and
                                // the wait below is (37 + 10) * 1000 = 47000 ms.
                                val etaTime: Int = value["eta"].toString().toDouble().toInt()

                                // An eta over 120 seconds gives up at once, while exactly 120
                                // still waits 130 seconds.
                                if (etaTime > 120) {
                                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                                    showToast("please try again")
                                    findNavController().popBackStack()
                                } else {
                                    // The delayed block reads "image_links" rather than "output"
                                    // from the captured response map.
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        generatedImageLink =
                                            (value["image_links"] as ArrayList<*>)[0].toString()
                                        lifecycleScope.launch(Dispatchers.IO) {
                                            applyImage(
                                                generatedImageLink.toString()
                                            )
                                        }
                                    }, (etaTime + 10) * 1000L)
                                }

                                Log.d("ResponseObserverTAG", "Enhance Image Response processing---->$it")

                            } else if (status == "error") {
                                // The "error" status is treated like a failed request.
                                showErrorState(it)
                            }

                            println("Value for 'key': $status")
                        }

                        if (value is List<*>) {
                            value.forEach {
                                println("Item: $it")
                            }
                        }
                    }

                }

                Resource.Status.ERROR -> {
                    showErrorState(it)
                }

                Resource.Status.LOADING -> {
                    // requireActivity throws when the fragment is detached; the empty second block
                    // given to tryCatch means a late LOADING event changes nothing.
                    tryCatch({
                        requireActivity().blockViews()
                        requireActivity().window.addFlags(
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        )
                    }, {})
                }

                else -> {}
            }
        }
    }

    /**
     * Shared by the enhance ERROR state and the "error" status, so both show the same toast and
     * pop the screen.
     */
    private fun showErrorState(response: Resource<*>) {
        activity?.unblockViews()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The toast tells apart an offline device from any other failure.
        if (!mContext!!.isNetworkAvailable()) {
            showToast(getString(R.string.check_your_internet_connection))
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
        Log.d("ResponseObserverTAG", "Enhance Image Response---->$response")
        findNavController().popBackStack()
    }

    private fun setupFetchResponseObserver() {
        viewModel.fetchResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    Log.d("ResponseObserverTAG", "Fetch_SUCCESS--------->$it")

                    requireActivity().unblockViews()
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                    // Only the first entry of the fetched output list is used as the result link.
                    val result = it.data?.output?.get(0)

                    // The link is applied inside the IO coroutine, but applyImage hands the Glide
                    // work back to the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        result?.let {
                            generatedImageLink = it
                            applyImage(generatedImageLink.toString())
                        }
                    }



                    Log.d("ResponseObserverTAG", "Fetch_Response---->$it")
                }

                Resource.Status.ERROR -> {
                    requireActivity().unblockViews()
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    if (!mContext!!.isNetworkAvailable()) {
                        showToast(getString(R.string.check_your_internet_connection))
                    } else {
                        showToast(getString(R.string.something_went_wrong))
                    }
                    Log.d("ResponseObserverTAG", "Fetch_Response---->$it")
                    findNavController().popBackStack()
                }

                Resource.Status.LOADING -> {
                    tryCatch({
                        requireActivity().blockViews()
                        requireActivity().window.addFlags(
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        )
                    }, {})
                }

                else -> {}
            }
        }
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean,
    ): Boolean {
        // The 404 check reads e.toString(), so the same check works whether e is a GlideException
        // or null.
        try {

            // A 404 is recognised only by matching the exception text. It reloads the same
            // generatedImageLink every 3 seconds while the server keeps answering 404, up to
            // 40 times (two minutes, as long as the longest eta waited for); then the load fails
            // like any other.
            if (e.toString().contains("status code: 404") && notFoundRetries++ < 40) {
                Log.d("TAGApplyImageEnhance", "-> Status code: 404")
                Log.d("TAGApplyImageEnhance", "Method Called From Failed")

                generatedImageLink?.let {
                    applyImage(it)
                }
            } else {
                Log.d("TAGApplyImageEnhance", "Other Exception")
                showToast(getString(R.string.failed_to_load_please_try_again))
                gotoBack()
            }


        } catch (ex: CallbackException) {
            Log.d("TAGApplyImageEnhance", "CallbackException")
            showToast(getString(R.string.failed_to_load_please_try_again))
            gotoBack()

        } catch (ex: Exception) {
            // Because the counter is post-incremented, retries happen while it reads 0 to 39.
            if (ex.toString().contains("status code: 404") && notFoundRetries++ < 40) {
                Log.d("TAGApplyImageEnhance", "-> Status code: 404")
                Log.d("TAGApplyImageEnhance", "Method Called From Failed")

                generatedImageLink?.let {
                    applyImage(it)
                }
            } else {
                // The nested try keeps a failing toast or navigation from escaping this Glide
                // callback.
                try {
                    Log.d("TAGApplyImageEnhance", "Other Exception")
                    showToast(getString(R.string.failed_to_load_please_try_again))
                    gotoBack()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        // Returning false lets Glide also deliver the failure to the target.
        return false
    }

    /**
     * Used on failure paths that may run after the fragment has left its activity; the try absorbs
     * the exceptions from requireActivity or navigation.
     */
    private fun gotoBack() {
        try {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            findNavController().popBackStack()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Results are handed to the next screen through Constants, not arguments. The unenhanced image
     * is decoded again from the file without sampling, turned by its EXIF orientation, and is
     * mirrored when the flag is set so that it matches what was uploaded.
     */
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // Bitmap variable is pointing to loaded image
        Constants.SELECTED_IMAGE_EDITING_USE = resource
        // The enhanced bitmap is stored twice: as a raw Bitmap for editing and as a Drawable built
        // with this fragment's resources.
        Constants.ENHANCED_RESULT = resource.toDrawable(resources)
        // rotationDegrees is applied here in one step, so flipped orientations are not reproduced,
        // as with the upload.
        val original = BitmapFactory.decodeFile(selectedImageAlbum?.imagePath)?.let {
            val rotation = Matrix().apply {
                postRotate(ExifInterface(selectedImageAlbum?.imagePath!!).rotationDegrees.toFloat())
            }
            Bitmap.createBitmap(it, 0, 0, it.width, it.height, rotation, true)
        }
        // Without mirroring, a file that cannot be decoded leaves WITHOUT_ENHANCED_RESULT null.
        Constants.WITHOUT_ENHANCED_RESULT = if (Constants.IS_IMAGE_MIRRORED) {
            original!!.mirrorImage()!!
                .toDrawable(resources)
        } else {
            original?.toDrawable(resources)
        }

        activity?.unblockViews()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Navigation happens only after both results are stored in Constants, since the slider
        // screen reads them from there.
        routeTo(R.id.action_loadingFragment_to_sliderFragment)
        // Returning false also lets Glide put the bitmap into dummyImageView.
        return false
    }

}
