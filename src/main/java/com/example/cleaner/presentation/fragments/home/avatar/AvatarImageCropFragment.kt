/*
 * Lets the user crop a selected photo, sends the crop for avatar generation, then downloads the
 * result and moves on to the avatar screen. onCreate loads the image named by
 * Constants.SELECTED_IMAGE into the crop view, wires the buttons and subscribes to
 * viewModel.aiAvatarResponse. Continue crops once, then calls generateButtonMethod directly for
 * premium users or shows the attempts dialog first for others. generateButtonMethod Base64-encodes
 * the crop and calls viewModel.getAiAvatar, whose LOADING, SUCCESS and ERROR states drive the
 * observer; on success or a processing estimate the observer schedules getBase64FromString. That
 * method reads a Base64 body from the returned link on its own thread, decodes it into
 * Constants.avatarBitmap and navigates, with an interstitial first for some non-premium users.
 */
package com.example.cleaner.presentation.fragments.home.avatar

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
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
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.cleaner.presentation.utlis.applyImage
import com.example.cleaner.presentation.utlis.highlightWord
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.mirrorImage
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.unblockViews
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.network.Resource
import com.example.cleaner.presentation.viewmodel.ViewModel
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.CropCallback
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.AttemptsDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentAvatarImageCropBinding
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.InputStreamReader
import java.net.URI
import java.net.URL
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AvatarImageCropFragment : Fragment() {
    /**
     * Set in onAttach and never cleared. The listeners, dialog and observer dereference it with
     * !!, so they rely on the fragment having been attached.
     */
    private var mContext: Context? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Holds the attempts dialog last built by showRemainingAttemptsDialog, replaced on each call.
     * The banner callback reads it to keep the banner hidden while it shows, and onPause dismisses
     * it.
     */
    private var remainingAttempts: Dialog? = null
    /**
     * Inflated on first access, which happens in onCreate, so onCreateView returns this same root
     * view each time it runs.
     */
    private val binding: FragmentAvatarImageCropBinding by lazy {
        FragmentAvatarImageCropBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Here the banner is hidden only when its remote visibility flag is off and the user is
        // premium. onCreate has already hidden it for premium users on its own.
        if (!RemoteAds.AVATAR_IMAGE_CROP_SCREEN_BANNER_AD_VISIBILITY && Constants.IS_PREMIUM) {
            binding.frameLayoutBanner.hide()
            binding.bannerAdLoadingView.hide()
        }
        init()
        setupListeners()



        return binding.root
    }


    /**
     * Order matters: setupArgument puts the image into the crop view before the listeners can crop
     * it. The observer is registered with the fragment as lifecycle owner, so it lasts for the
     * fragment rather than for one view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!Constants.IS_PREMIUM ) {
            loadBannerAd()
        } else {
            binding.frameLayoutBanner.hide()
            binding.bannerAdLoadingView.hide()
        }

        init()
        setupArgument()
        setupListeners()
        setupAiAvatarResponseObserver()

    }

    private val viewModel by viewModel<ViewModel>()

    /**
     * Calls the shared unblockViews helper with the host activity. Nothing happens while the
     * fragment has no activity.
     */
    private fun init() {
        activity?.let { unblockViews(it) }
    }


    /**
     * True only after a banner has loaded, even if it was kept hidden. appOpenCalled does nothing
     * until then, and a failed load sets it back to false.
     */
    private var isBannerLoaded = false

    /**
     * Asks Constants.adMob for a banner only when the remote flag allows it. Otherwise both the
     * banner frame and its loading placeholder are hidden.
     */
    private fun loadBannerAd() {
        if (RemoteAds.AVATAR_IMAGE_CROP_SCREEN_BANNER_AD_VISIBILITY) {
            activity?.let {
                Constants.adMob.createBannerAd(
                    binding.frameLayoutBanner,
                    it,
                    onAdLoaded = {
                        binding.bannerAdLoadingView.invisible()
                        if (remainingAttempts != null && remainingAttempts!!.isShowing) {
                            // While the attempts dialog is open, the banner stays hidden but
                            // counts as loaded, so the dialog's dismiss listener or appOpenCalled
                            // can show it later.
                            isBannerLoaded = true
                            return@createBannerAd
                        }
                        if (binding.loadingAnimation.visibility != View.VISIBLE) {
                            // The banner is not shown over the loading animation while a
                            // generation is running.
                            binding.frameLayoutBanner.show()
                        }
                        isBannerLoaded = true
                    },
                    onAdFailedToLoad = {
                        binding.bannerAdLoadingView.show()
                        binding.frameLayoutBanner.hide()
                        isBannerLoaded = false
                    }
                )
            }
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
            isBannerLoaded = false
        }
    }

    /**
     * Each ratio button first resets all three buttons to the unselected background, then marks
     * itself and sets the crop mode. button1Ratio1 gives SQUARE, button2Ratio3 gives RATIO_3_4 and
     * button3Ratio2 gives RATIO_4_3.
     */
    private fun setupListeners() {
        binding.imageViewBack.listen {
            onbackPress()
        }
        binding.button1Ratio1.listen {
            unSelectedAll()
            binding.button1Ratio1.setBackgroundResource(R.drawable.ic_crop_avatar_selected)
            binding.button1Ratio1.setTextColor(ContextCompat.getColor(mContext!!, R.color.white))
            binding.cropImageView.setCropMode(CropImageView.CropMode.SQUARE)
        }
        binding.button2Ratio3.listen {
            unSelectedAll()
            binding.button2Ratio3.setBackgroundResource(R.drawable.ic_crop_avatar_selected)
            binding.button2Ratio3.setTextColor(ContextCompat.getColor(mContext!!, R.color.white))
            binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4)
        }
        binding.button3Ratio2.listen {
            unSelectedAll()
            binding.button3Ratio2.setBackgroundResource(R.drawable.ic_crop_avatar_selected)
            binding.button3Ratio2.setTextColor(ContextCompat.getColor(mContext!!, R.color.white))
            binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3)
        }
        binding.buttonContinue.listen {
            // Network is checked before cropping, so an offline tap neither crops nor opens the
            // dialog.
            when (isNetworkAvailable(mContext!!)) {
                true -> {
                    // Once a crop has succeeded it is kept in bitmap, and later taps reuse it
                    // without calling cropAsync, so the crop frame is not read again on this
                    // screen.
                    if (bitmap != null) {
                        getAvatar(bitmap!!)

                    }
                    else{
                        // The crop result comes back through this callback rather than as a return
                        // value.
                        binding.cropImageView.cropAsync(object : CropCallback {
                            override
                            fun onSuccess(cropped: Bitmap) {
                                bitmap = cropped
                                getAvatar(cropped)
                            }

                            // On a failed crop a message shows and bitmap stays null, so the next
                            // tap crops again.
                            override fun onError(e: Throwable?) {
                                showToast(getString(R.string.something_went_wrong))
                            }
                        })
                    }
                }

                false -> {
                    showToast(getString(R.string.check_your_internet_connection))
                }
            }
        }

    }
    /**
     * Cached crop result, null until the first successful cropAsync.
     */
    var bitmap : Bitmap?= null

    /**
     * Premium users go straight to generation after a second network check. Others hide the banner
     * and get the attempts dialog, which decides whether generation starts.
     */
    fun getAvatar(cropped: Bitmap) {
        if (Constants.IS_PREMIUM) {
            if (isNetworkAvailable(mContext!!)) {
                generateButtonMethod(cropped)
            } else {
                showToast(getString(R.string.check_your_internet_connection))
            }
        } else {
            if (binding.frameLayoutBanner.isVisible) binding.frameLayoutBanner.hide()
            showRemainingAttemptsDialog(cropped)
        }
    }

    /**
     * Drives the screen from the avatar request's Resource states. Only a Map payload is examined,
     * and statuses other than success, processing and error are ignored.
     */
    private fun setupAiAvatarResponseObserver() {
        viewModel.aiAvatarResponse.observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    response.data?.let { apiResponse ->
                        if (apiResponse is Map<*, *>) {
                            // On success the views are unblocked and the keep-screen-on flag is
                            // cleared, then the first output link is fetched 3000 ms later.
                            if (apiResponse["status"] == "success") {
                                activity?.let { unblockViews(it) }
                                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                                // Only element 0 of output is used; any further links are ignored.
                                val generatedImage =
                                    (apiResponse["output"] as ArrayList<*>)[0].toString()

                                Handler(Looper.getMainLooper()).postDelayed({ getBase64FromString(generatedImage) }, 3000)
                            } else if (apiResponse["status"] == "processing") {
                                Toast.makeText(mContext!!, "processing", Toast.LENGTH_SHORT).show()
                                // eta goes through its string form to an Int, dropping the
                                // fraction. An eta of 45.7 gives 45, and the link is then fetched
                                // after (45 + 15) × 1000 = 60000 ms.
                                val estimatedTime =
                                    apiResponse["eta"].toString().toDouble().toInt()
                                // Estimates above 120 seconds are not waited for, and the user is
                                // sent back. An estimate of exactly 120 still waits 135 seconds.
                                if (estimatedTime > 120) {
                                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                                    showToast("please try again")
                                    onbackPress()
                                } else {
                                    // This path reads the link from image_links rather than
                                    // output, and calls getBase64FromString from an IO coroutine;
                                    // that method starts its own executor anyway.
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        val generatedImage =
                                            (apiResponse["image_links"] as ArrayList<*>)[0].toString()
                                        lifecycleScope.launch(Dispatchers.IO) {
                                            getBase64FromString(generatedImage)
                                        }
                                    }, ((estimatedTime + 15) * 1000).toLong())
                                }
                                Log.d(
                                    "ResponseObserverTAG",
                                    "Enhance Image Response processing---->$response"
                                )
                            } else if (apiResponse["status"] == "error") {
                                // An "error" status ends like a failed request.
                                showToast(getString(R.string.something_went_wrong))
                                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                                binding.loadingAnimation.hide()
                                onbackPress()
                            }
                        }
                    }
                }

                // The message depends on connectivity, but either way the loading state ends and
                // the screen is popped.
                Resource.Status.ERROR -> {
                    if (!isNetworkAvailable(mContext!!)) {
                        showToast(getString(R.string.check_your_internet_connection))
                    } else {
                        Log.d("ResponseObserverTAG", response.toString())
                        showToast(getString(R.string.something_went_wrong))
                    }
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    binding.loadingAnimation.hide()
                    onbackPress()
                }

                Resource.Status.LOADING -> {
                    // The screen is kept on while generation runs. The flag is cleared when a
                    // success status, an error or a given-up estimate ends it.
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    binding.loadingAnimation.show()
                }

                else -> {}
            }
        }
    }
    /**
     * Pops the navigation back stack. It is also the exit path after each failed or abandoned
     * generation.
     */
    fun onbackPress() {
        findNavController().popBackStack()
    }

    /**
     * Downloads a Base64 text body from url, decodes it into Constants.avatarBitmap and navigates
     * to the avatar screen. The network read runs on a fresh single-thread executor, and all work
     * on views or navigation is posted to the main thread.
     */
    fun getBase64FromString(url: String) {
        // This try covers handing the task to the executor; what the task throws, such as a bad
        // URL or a second failed open, is caught on the executor thread.
        try {
            val executor = Executors.newSingleThreadExecutor()
            executor.execute {
                try {
                    var base64String = ""
                    val parsedUrl = URL(url)
                    // Rebuilding through the multi-argument URI constructor quotes characters that
                    // are illegal in a URI. A path with a space, such as /a b.png, is requested as
                    // /a%20b.png.
                    val encodedUrl = URI(
                        parsedUrl.protocol, parsedUrl.userInfo, parsedUrl.host,
                        parsedUrl.port, parsedUrl.path, parsedUrl.query, parsedUrl.ref
                    ).toURL()
                    var reader: BufferedReader?

                    try {
                        // An HTTP 404 from openStream surfaces as FileNotFoundException. The open
                        // is retried once immediately, and a second failure falls to the outer
                        // catch.
                        reader = BufferedReader(InputStreamReader(encodedUrl.openStream()))
                    } catch (e: FileNotFoundException) {
                        reader = BufferedReader(InputStreamReader(encodedUrl.openStream()))
                    }
                    // readLine drops line breaks, so a body split over several lines is joined
                    // into one Base64 string.
                    while (true) {
                        val line = reader?.readLine()
                        // The final null read is appended as "null" and stripped again before decoding
                        base64String += line
                        if (line != null) {
                            continue
                        }
                        // Once the whole body is read, decoding and navigation are posted to the main
                        // thread, once, because navigation and interstitial ads must run there.
                        Handler(Looper.getMainLooper()).postDelayed({
                            Log.d("TAG", "getBase64FromString: $base64String")
                            // Removes the four characters of the appended null. For example, a
                            // 100-character body becomes 104 characters and is cut back to 100.
                            base64String = base64String.substring(0, base64String.length - 4)
                            val imageAsBytes = Base64.decode(base64String, Base64.DEFAULT)
                            // decodeByteArray gives null when the bytes are not an image. In that
                            // case avatarBitmap is null and nothing navigates.
                            val bitmapImage = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
                            Constants.avatarBitmap = bitmapImage

                            if (Constants.avatarBitmap != null) {
                                try {
                                    if (!Constants.IS_PREMIUM ) {
                                        // For non-premium users with the interstitial flag on,
                                        // navigation happens from the ad callbacks, either when
                                        // the ad appears or when it fails to show. Without an
                                        // activity, or with the flag off, it routes at once.
                                        if (RemoteAds.APPLY_STYLE_INTERSTITIAL_AD_VISIBILITY && activity != null) {
                                            Constants.adMob.showInterstitialAd(requireActivity(),
                                                onAdShowedFullScreenContent = {
                                                    routeTo(this,R.id.action_avatarcrop_fragment_to_avatarFragment)
                                                },
                                                onAdFailedToShowFullScreenContent = {
                                                    routeTo(this,R.id.action_avatarcrop_fragment_to_avatarFragment)

                                                }
                                            )
                                        }
                                        else{
                                            routeTo(this,R.id.action_avatarcrop_fragment_to_avatarFragment)
                                        }

                                    }
                                    else{
                                        routeTo(this,R.id.action_avatarcrop_fragment_to_avatarFragment)
                                    }
                                } catch(e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            // The reader is closed only after the posted work has run, 500 ms
                            // after the last read.
                            reader?.close()
                        }, 500)
                        return@execute
                    }
                } catch (e: Exception) {
                    // The link still not found, or the connection lost: the screen is left as
                    // after a failed request.
                    e.printStackTrace()
                    Handler(Looper.getMainLooper()).post {
                        // By the time this runs the fragment may be gone, so views and navigation
                        // are touched only while it is still added.
                        if (isAdded) {
                            showToast(getString(R.string.something_went_wrong))
                            binding.loadingAnimation.hide()
                            onbackPress()
                        }
                    }
                }
            }
            // The thread ends once the task has run.
            executor.shutdown()
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new dialog on every call, showing ATTEMPT_LEFT_FOR_AVATAR in yellow. With 2 left,
     * the title reads 2/3 with the 2 highlighted. This method reads the count but never changes
     * it.
     */
    private fun showRemainingAttemptsDialog(cropped: Bitmap) {
        // Set to false once generation starts, so dismissing the dialog then does not bring the
        // banner back over the loading screen.
        var showAd = true
        remainingAttempts = Dialog(mContext!!)
        val remainingAttemptsLayoutBinding by lazy {
            AttemptsDialogLayoutBinding.inflate(layoutInflater)
        }
        remainingAttempts?.setCancelable(true)
        remainingAttemptsLayoutBinding.subText.highlightWord(
            "${Constants.ATTEMPT_LEFT_FOR_AVATAR} ${getString(R.string.out_of_3_attempts_left)}",
            "${Constants.ATTEMPT_LEFT_FOR_AVATAR}",
            ContextCompat.getColor(mContext!!, R.color.yellow)
        )
        remainingAttemptsLayoutBinding.textViewTitle.highlightWord(
            "${Constants.ATTEMPT_LEFT_FOR_AVATAR}/3",
            "${Constants.ATTEMPT_LEFT_FOR_AVATAR}",
            ContextCompat.getColor(mContext!!, R.color.yellow)
        )
        remainingAttempts?.setContentView(remainingAttemptsLayoutBinding.root)


        // Upgrade dismisses before navigating. showAd is still true at that point, so the dismiss
        // listener may show the banner first.
        remainingAttemptsLayoutBinding.buttonUpgrade.listen {
            remainingAttempts?.dismiss()
            routeTo(this, R.id.action_avatarImageCropFragment_to_premiumFragment)
        }
        // Runs on every dismissal, including the Upgrade, Continue and cancel taps and the
        // dismissal in onPause.
        remainingAttempts?.setOnDismissListener {
            if (RemoteAds.APPLY_STYLE_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM && showAd ) {
                binding.frameLayoutBanner.show()
            }
        }

        remainingAttemptsLayoutBinding.buttonContinue.listen {
            // With attempts left and network, generation starts and then the dialog closes. With
            // none left, the button, relabelled cancel below, only closes the dialog.
            when (Constants.ATTEMPT_LEFT_FOR_AVATAR > 0) {
                true -> {
                    if (isNetworkAvailable(mContext!!)) {
                        showAd = false
                        generateButtonMethod(cropped)
                        remainingAttempts?.dismiss()
                    } else {
                        showToast(getString(R.string.check_your_internet_connection))
                    }
                }

                false -> {
                    remainingAttempts?.dismiss()
                }
            }
        }

        // Only the exact value 0 relabels the button, while the Continue branch treats any value
        // not above 0 the same way.
        if (Constants.ATTEMPT_LEFT_FOR_AVATAR == 0) {
            remainingAttemptsLayoutBinding.buttonContinue.text = resources.getString(R.string.cancel)
        }
        remainingAttempts?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        remainingAttempts?.show()


    }

    /**
     * Encodes the crop as PNG, where the quality of 100 has no effect because PNG is lossless. It
     * then Base64-encodes with NO_WRAP, so the string has no line breaks, and hands it to
     * viewModel.getAiAvatar. An exception here is only printed, and no request is sent.
     */
    fun generateButtonMethod(bitmap: Bitmap) {
        try {
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            val byteArray: ByteArray = outputStream.toByteArray()
            val encodedImage = Base64.encodeToString(byteArray, Base64.NO_WRAP)
            viewModel.getAiAvatar(encodedImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets all three ratio buttons to the unselected background. The text stays white in both
     * states.
     */
    private fun unSelectedAll() {
        binding.button1Ratio1.setBackgroundResource(R.drawable.ic_bg_crop_avatar)
        binding.button1Ratio1.setTextColor(ContextCompat.getColor(mContext!!, R.color.white))
        binding.button2Ratio3.setBackgroundResource(R.drawable.ic_bg_crop_avatar)
        binding.button2Ratio3.setTextColor(ContextCompat.getColor(mContext!!, R.color.white))
        binding.button3Ratio2.setBackgroundResource(R.drawable.ic_bg_crop_avatar)
        binding.button3Ratio2.setTextColor(ContextCompat.getColor(mContext!!, R.color.white))
    }

    /**
     * Reads the image chosen on an earlier screen from Constants, corrects it by its EXIF rotation
     * and hands it to the crop view. With no selected image, the crop view is left as it is.
     */
    private fun setupArgument() {
        val image = Constants.SELECTED_IMAGE

        if (image != null) {
            var imageBitmap = BitmapFactory.decodeFile(image.imagePath)

            // Rotate the Bitmap according to its EXIF orientation
            if (Constants.IS_IMAGE_FROM_CAMERA) {
                try {
                    // The camera flag is reset first, so it applies to this image only. If reading
                    // EXIF or rotating throws, the unrotated bitmap is used.
                    Constants.IS_IMAGE_FROM_CAMERA = false
                    val imagePath = image.imagePath
                    val exifInterface = ExifInterface(imagePath!!)
                    val orientation = exifInterface.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )
                    val matrix = Matrix()
                    // Only the three rotation values change the matrix. Mirrored or transposed
                    // orientations and a missing tag leave it as identity, so the image keeps its
                    // orientation. ORIENTATION_ROTATE_90, for example, turns a 4000 × 3000 bitmap
                    // into 3000 × 4000.
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                    }

                    imageBitmap = Bitmap.createBitmap(
                        imageBitmap,
                        0,
                        0,
                        imageBitmap.width,
                        imageBitmap.height,
                        matrix,
                        true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {

                // Gallery images get the same rotation but outside any try, so a failure to read
                // EXIF here is not caught.
                val exifInterface = ExifInterface(image.imagePath!!)
                val orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
                )
                val matrix = Matrix()
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                }

                imageBitmap = Bitmap.createBitmap(
                    imageBitmap!!, 0, 0, imageBitmap.width, imageBitmap.height,
                    matrix, true
                )
            }


            // The mirror flag is likewise consumed once, and the mirrored copy is what gets
            // cropped.
            if (Constants.IS_IMAGE_MIRRORED) {
                Constants.IS_IMAGE_MIRRORED = false
                binding.cropImageView.applyImage(mContext!!, imageBitmap!!.mirrorImage())
            } else {
                binding.cropImageView.applyImage(mContext!!, imageBitmap!!)
            }

        }

    }

    /**
     * When value is true the banner is hidden, and when false it is shown again. Nothing happens
     * until a banner has loaded.
     */
    fun appOpenCalled(value: Boolean) {

        if (isBannerLoaded) {
            if (value) {
                binding.frameLayoutBanner.hide()
            } else {
                binding.frameLayoutBanner.show()
            }
        }
    }

    /**
     * Closing the dialog on pause keeps it from outliving the screen. Its dismiss listener still
     * runs and may show the banner.
     */
    override fun onPause() {
        remainingAttempts?.dismiss()
        super.onPause()


    }

}
