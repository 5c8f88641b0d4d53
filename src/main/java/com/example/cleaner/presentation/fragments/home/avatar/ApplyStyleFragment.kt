/*
 * Shows a grid of avatar styles for a cropped photo and, on Generate, encodes the photo as a
 * Base64 PNG and passes it to the view model's getAiAvatar. The photo, the style list, the
 * selected style, the premium flag and the attempt count all live in shared Constants fields that
 * this fragment reads and writes. onAttach runs before onCreate, which loads ads, fetches styles
 * when none are cached and wires the grid and listeners; if a fetch is needed, the styles observer
 * fills the grid when it succeeds. Non-premium users go through a remaining-attempts dialog, and
 * ad views stay hidden while that dialog is up. getBase64FromString downloads Base64 text, turns
 * it into a bitmap and moves on to the avatar screen.
 */
package com.example.cleaner.presentation.fragments.home.avatar

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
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
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.aiphotoenhancerandavatar.listener.OnStyleItemClick
import com.example.cleaner.data.styles.Data
import com.example.cleaner.presentation.adapter.SelectStylesAdapter
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.highlightWord
import com.example.cleaner.presentation.utlis.initGrids
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.isNotNull
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.network.Resource
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.viewmodel.ViewModel
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.AttemptsDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentApplyStyleBinding
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.InputStreamReader
import java.net.URI
import java.net.URL
import java.util.concurrent.Executors
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Style screen that also receives style taps from SelectStylesAdapter through OnStyleItemClick; it
 * keeps a global selection instead of holding one itself.
 */
@Suppress("OVERRIDE_DEPRECATION")
class ApplyStyleFragment : Fragment(), OnStyleItemClick {


    /**
     * Koin-provided view model that fetches the style list (stylesResponse) and runs avatar
     * generation (getAiAvatar).
     */
    private val viewModel by viewModel<ViewModel>()
    /**
     * Inflated lazily on first access, so onCreate can already reach views before onCreateView
     * returns binding.root; the same binding instance serves both.
     */
    private val binding: FragmentApplyStyleBinding by lazy {
        FragmentApplyStyleBinding.inflate(layoutInflater)
    }

    private lateinit var selectStylesAdapter: SelectStylesAdapter
    /**
     * Copied from Constants.CROPPED_BITMAP_IMAGE_AVATAR in setupArgument and compressed again on
     * every Generate.
     */
    private lateinit var bitmap: Bitmap


    /**
     * First created in init so onPause can always dismiss it; showRemainingAttemptsDialog then
     * replaces it with a fresh Dialog each time.
     */
    private lateinit var remainingAttempts: Dialog

    //Ads
    private lateinit var attachedContext: Context
    /**
     * Set only by the banner callbacks; the dismiss listener and appOpenCalled use it to choose
     * between the banner and its loading view.
     */
    private var isBannerAdLoaded = false
    /**
     * Set by the native ad callbacks; on dialog dismiss, true shows the ad and false shows a
     * shimmer instead.
     */
    private var nativeAdIsLoaded = false



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored so init can build the first Dialog from the context given at attach time.
        attachedContext = context
    }

    override fun onPause() {
        super.onPause()
        // Closing the dialog here also fires its dismiss listener, which puts the ad views back.
        remainingAttempts.dismiss()
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Premium users get no native ad area, and a guideline at 0.99f gives nearly the whole
        // height to the content.
        if (Constants.IS_PREMIUM) {
            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.guideline.setGuidelinePercent(0.99f)
        } else {
            if (RemoteAds.APPLY_STYLE_INTERSTITIAL_AD_VISIBILITY) {
                loadInterstitialAd()
            }
            // The native ad may already be visible, because onCreate runs first and its load
            // callback shows it; the shimmers are then redundant.
            if (binding.nativeAdView.isVisible) {
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.hide()
            }
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ads are requested here, before the view is returned, using whatever premium value
        // Constants holds at this moment.
        if (!Constants.IS_PREMIUM) {
            loadBannerAd()
            if (RemoteAds.APPLY_STYLE_SCREEN_NATIVE_AD_VISIBILITY) {
                loadNativeAds()
            } else {
                binding.nativeAdView.hide()
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.hide()
                binding.guideline.setGuidelinePercent(0.99f)
            }
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }

        // Order matters: setupAdapters must create the adapter before setupRecyclerView uses it,
        // and setupArgument must set bitmap before any Generate tap.
        init()
        setupAdapters()
        setupArgument()
        setupListeners()
        onBackPress()
        setupStylesResponseObserver()
        // With an empty cache the grid is built later by the styles observer, once the fetch
        // succeeds.
        if (Constants.STYLES_LIST.isNotEmpty()) {
            setupRecyclerView()
        }
    }


    private fun init() {
        remainingAttempts = Dialog(attachedContext)
        // Refreshes the global premium flag from saved preferences, defaulting to false when the
        // key is absent.
        Constants.IS_PREMIUM = Constants.preferenceHelper.getBoolean("isPremium", false)
        if (Constants.STYLES_LIST.isEmpty()) {
            // Marks the style list as freshly fetched; other screens read this global flag.
            Constants.STYLES_LIST_UPDATE = true
            if (isNetworkAvailable(requireContext())) {
                viewModel.getStyles()
            } else {
                this.showToast(getString(R.string.check_your_internet_connection))
                // With no cached styles and no connection there is nothing to show, so the screen
                // leaves right away.
                findNavController().popBackStack()
            }
        }
    }


    private fun loadBannerAd() {
        if (RemoteAds.APPLY_STYLE_SCREEN_BANNER_AD_VISIBILITY) {
            // The first lambda runs when the banner loads and the second when it fails; both leave
            // the banner hidden while the attempts dialog is open.
            Constants.adMob.createBannerAd(
                binding.frameLayoutBanner,
                requireActivity(),
                {
                    isBannerAdLoaded = true
                    binding.bannerAdLoadingView.invisible()
                    if (!remainingAttempts.isShowing) binding.frameLayoutBanner.show()
                },
                {
                    isBannerAdLoaded = false
                    if (!remainingAttempts.isShowing) binding.bannerAdLoadingView.show()
                    binding.frameLayoutBanner.hide()
                }
            )
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }

    }

    private fun loadNativeAds() {
        binding.nativeAdView.apply {
            // Remote config picks the layout. Large uses the tall shimmer; small uses the small
            // shimmer and moves the guideline to 0.80f to make room.
            if (RemoteAds.APPLY_STYLE_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
                binding.nativeAdShimmer.show()
                binding.nativeAdShimmer.startShimmer()
                binding.nativeAdShimmerSmall.hide()
                // Inside apply, this is nativeAdView: the first callback shows it once the ad is
                // loaded, the second hides it on failure.
                Constants.adMob.loadNativeAdLarge(this,
                    {
                        nativeAdIsLoaded = true
                        if (!remainingAttempts.isShowing) this.show()
                        binding.nativeAdShimmer.hide()
                    },
                    {
                        nativeAdIsLoaded = false
                        this.hide()
                    },
                    "ca-app-pub-0000000000000000/0000000000"
                )
            } else {
                binding.nativeAdShimmerSmall.show()
                binding.nativeAdShimmerSmall.startShimmer()
                binding.nativeAdShimmer.hide()
                binding.guideline.setGuidelinePercent(0.80f)
                Constants.adMob.loadNativeAdSmall(this,
                    {
                        binding.nativeAdShimmerSmall.hide()
                        nativeAdIsLoaded = true
                        if (!remainingAttempts.isShowing) this.show()
                    },
                    {
                        nativeAdIsLoaded = false
                        this.hide()
                    },
                    "ca-app-pub-0000000000000000/0000000000"
                )
            }

        }
    }

    private fun onBackPress() {
        // Tied to this fragment's lifecycle, so the callback is active only while the fragment is
        // at least started; back then pops this screen.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            })
    }

    private fun setupListeners() {
        binding.apply {
            buttonGenerate.listen {
                // Premium users skip the attempts dialog and generate at once, given a connection.
                if (Constants.IS_PREMIUM) {
                    if (isNetworkAvailable(requireContext())) generateButtonMethod()
                    else this@ApplyStyleFragment.showToast(getString(R.string.check_your_internet_connection))
                } else {
                    binding.nativeAdView.apply {
                        // Clears every native ad view so nothing shows behind the dialog; the
                        // dismiss listener restores them.
                        if (isVisible || binding.nativeAdShimmerSmall.isVisible || binding.nativeAdShimmer.isVisible) {
                            binding.nativeAdView.hide()
                            binding.nativeAdShimmerSmall.hide()
                            binding.nativeAdShimmer.hide()
                        }

                    }

                    if (isBannerAdLoaded || binding.bannerAdLoadingView.isVisible || binding.frameLayoutBanner.isVisible) {
                        // invisible, not hide, is used for the banner area here; the dismiss
                        // listener shows it again.
                        binding.frameLayoutBanner.invisible()
                        binding.bannerAdLoadingView.invisible()
                    }

                    showRemainingAttemptsDialog()
                }

            }
        }
    }

    private fun generateButtonMethod() {
        // Generation needs a style chosen through onClicked; without one, only a toast is shown.
        if (Constants.SELECTED_STYLES.isNotNull()) {
            try {
                val stream = ByteArrayOutputStream()
                // The quality value 100 has no effect for lossless PNG on Android; the photo is
                // stored without loss.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                val byteArray: ByteArray = stream.toByteArray()
                // NO_WRAP gives a single-line Base64 string with no newline characters inside.
                val bitmapString = Base64.encodeToString(byteArray, Base64.NO_WRAP)
                viewModel.getAiAvatar(bitmapString)
            } catch (e: Exception) {
                // Any failure while encoding or starting the request is only logged; the user sees
                // no message.
                e.printStackTrace()
            }
        } else this.showToast(getString(R.string.please_select_any_style))
    }


    private fun setupAdapters() {
        selectStylesAdapter = SelectStylesAdapter(this)
    }

    private fun setupArgument() {
        // Precondition: the cropped photo must already be stored globally, or the !! throws a
        // NullPointerException while the fragment is being created.
        bitmap = Constants.CROPPED_BITMAP_IMAGE_AVATAR!!
    }

    private fun setupRecyclerView() {
        // Lays the adapter out as a grid; the 2 is passed to initGrids as the span.
        binding.rvStyle.initGrids(requireContext(), selectStylesAdapter, null, 2)
        val selectedStyles = ArrayList<Data>()

        for (data in Constants.STYLES_LIST) {
            // Only entries whose status is exactly the string "true" are kept; for example,
            // statuses "true", "false" and "TRUE" leave one item, since the match is
            // case-sensitive.
            if (data.status == "true") selectedStyles.add(data)
        }
        selectStylesAdapter.addItems(selectedStyles)
    }

    override fun onClicked(data: Int) {
        // The style is stored globally, not in this fragment, so the last tap wins and the choice
        // stays after the screen closes.
        Constants.SELECTED_STYLES = data
    }

    fun getBase64FromString(url: String) {
        try {
            // Each call makes its own single-thread executor, so the network read runs off the
            // main thread.
            val executor = Executors.newSingleThreadExecutor()
            executor.execute {
                try {
                    var base64String = ""
                    val parsedUrl = URL(url)
                    // Rebuilding through the multi-argument URI constructor quotes illegal
                    // characters in the path, query or fragment before the request is opened.
                    val encodedUrl = URI(
                        parsedUrl.protocol,
                        parsedUrl.userInfo,
                        parsedUrl.host,
                        parsedUrl.port,
                        parsedUrl.path,
                        parsedUrl.query,
                        parsedUrl.ref
                    ).toURL()
                    val reader = BufferedReader(InputStreamReader(encodedUrl.openStream()))

                    while (true) {
                        val line = reader.readLine()
                        // Lines are joined with no separator, and the final null read is added as
                        // the text "null"; for example, lines "ab" and "cd" give "abcdnull",
                        // length 8.
                        base64String += line
                        if (line != null) {
                            continue
                        }
                        // Views, the global bitmap and navigation are touched here, so this work
                        // is posted to the main looper, once the whole body is read.
                        Handler(Looper.getMainLooper()).postDelayed({

                            Log.d("TAG", "getBase64FromString: $base64String")
                            // drop the trailing "null" appended when the stream ended
                            base64String = base64String.substring(0, base64String.length - 4)
                            val imageBytes: ByteArray =
                                Base64.decode(base64String, Base64.DEFAULT)
                            val image =
                                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                            Constants.avatarBitmap = image

                            // decodeByteArray returns null when the bytes are not a decodable
                            // image; in that case no navigation happens.
                            if (Constants.avatarBitmap != null) {
                                if (!Constants.IS_PREMIUM) {
                                    if (RemoteAds.APPLY_STYLE_INTERSTITIAL_AD_VISIBILITY) {
                                        // Both the shown and the failed callbacks go to the avatar
                                        // screen, so an ad error does not block the result.
                                        Constants.adMob.showInterstitialAd(
                                            requireActivity(),
                                            {
                                                routeTo(this@ApplyStyleFragment, R.id.action_applyStyleFragment_to_avatarFragment)
                                            },
                                            {
                                                routeTo(this@ApplyStyleFragment, R.id.action_applyStyleFragment_to_avatarFragment)
                                            }
                                        )
                                    } else {
                                        routeTo(this@ApplyStyleFragment, R.id.action_applyStyleFragment_to_avatarFragment)
                                    }
                                } else {
                                    routeTo(this@ApplyStyleFragment, R.id.action_applyStyleFragment_to_avatarFragment)
                                }
                            }
                            // The reader is closed inside the posted block, after the delayed work
                            // runs.
                            reader.close()
                        }, 500)
                        break
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The thread ends once the task has run.
            executor.shutdown()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupStylesResponseObserver() {
        // Observed with the fragment as lifecycle owner, so updates arrive only while it is at
        // least started.
        viewModel.stylesResponse.observe(this) { response ->
            when (response.status) {

                Resource.Status.SUCCESS -> {
                    // Undoes the keep-screen-on flag set during LOADING, so the screen can sleep
                    // again.
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    binding.loadingAnimation.hide()
                    // Replaces the global list with the response body; a missing body makes the !!
                    // throw.
                    Constants.STYLES_LIST = response.data?.data!!
                    setupRecyclerView()
                }

                Resource.Status.ERROR -> {
                    // When offline, the user stays with a toast; when the request failed with a
                    // connection, the screen is left.
                    if (!isNetworkAvailable(requireContext())) {
                        this.showToast(getString(R.string.check_your_internet_connection))
                    } else findNavController().popBackStack()
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    binding.loadingAnimation.hide()
                }

                Resource.Status.LOADING -> {
                    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    binding.loadingAnimation.show()
                }

                else -> {}
            }
        }
    }


    private fun loadInterstitialAd() {
        // Requests an interstitial only when none is already cached globally; both callbacks are
        // empty, so a load result changes nothing here.
        if (Constants.adMob.interstitialAd == null) {
            Constants.adMob.loadInterstitialAd(
                {},
                {},
                "ca-app-pub-0000000000000000/1111111111"
            )
        }
    }

    private fun showRemainingAttemptsDialog() {

        remainingAttempts = Dialog(requireContext())
        // The layout is inflated on first use below, once per dialog instance.
        val remainingAttemptsLayoutBinding by lazy {
            AttemptsDialogLayoutBinding.inflate(
                layoutInflater
            )
        }
        remainingAttempts.setCancelable(true)


        // With ATTEMPT_LEFT_FOR_AVATAR = 2, the sub text reads "2 " followed by the attempts
        // string, and "2" is colored yellow.
        remainingAttemptsLayoutBinding.subText.highlightWord(
            "${Constants.ATTEMPT_LEFT_FOR_AVATAR} " + getString(R.string.out_of_3_attempts_left),
            Constants.ATTEMPT_LEFT_FOR_AVATAR.toString(),
            ContextCompat.getColor(requireContext(), R.color.yellow)
        )

        // With the same value the title becomes "2/3", with "2" highlighted.
        remainingAttemptsLayoutBinding.textViewTitle.highlightWord(
            "${Constants.ATTEMPT_LEFT_FOR_AVATAR}" + "/3",
            Constants.ATTEMPT_LEFT_FOR_AVATAR.toString(),
            ContextCompat.getColor(requireContext(), R.color.yellow)
        )


        remainingAttempts.setContentView(remainingAttemptsLayoutBinding.root)

        remainingAttemptsLayoutBinding.buttonUpgrade.listen {
            remainingAttempts.dismiss()
            routeTo(
                this@ApplyStyleFragment,
                R.id.action_applyStyleFragment_to_premiumFragment
            )
        }
        // Runs on every dismissal, including cancel by back or outside tap, and puts back whatever
        // ads were hidden before the dialog opened.
        remainingAttempts.setOnDismissListener {
            if (nativeAdIsLoaded) binding.nativeAdView.show()
            else adNotLoadedShowShimmer()
            if (RemoteAds.APPLY_STYLE_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                if (isBannerAdLoaded) binding.frameLayoutBanner.show()
                else binding.bannerAdLoadingView.show()
            }
        }

        remainingAttemptsLayoutBinding.buttonContinue.listen {
            // While attempts remain and there is a connection, generation starts before the dialog
            // closes; with no connection the dialog stays open. With zero attempts, Continue leads
            // to the premium screen.
            if (Constants.ATTEMPT_LEFT_FOR_AVATAR > 0) {
                if (isNetworkAvailable(requireContext())) {
                    generateButtonMethod()
                    remainingAttempts.dismiss()
                } else {
                    this@ApplyStyleFragment.showToast(getString(R.string.check_your_internet_connection))
                }

            } else {
                remainingAttempts.dismiss()
                routeTo(
                    this@ApplyStyleFragment,
                    R.id.action_applyStyleFragment_to_premiumFragment
                )
            }
        }

        // A transparent window background lets the dialog layout draw its own shape without the
        // default frame.
        remainingAttempts.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        remainingAttempts.show()
    }

    override fun onStart() {
        super.onStart()
        // Applied again each time the fragment starts, so a premium state set while the screen was
        // stopped hides all ad views on return.
        if (Constants.IS_PREMIUM) {
            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.guideline.setGuidelinePercent(0.99f)
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
    }


    private fun adNotLoadedShowShimmer() {
        // The placeholder shimmer matches the configured native ad size, and none appears when
        // native ads are turned off.
        if (RemoteAds.APPLY_STYLE_SCREEN_NATIVE_AD_VISIBILITY) {
            if (RemoteAds.APPLY_STYLE_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
                binding.nativeAdShimmer.show()
            } else {
                binding.nativeAdShimmerSmall.show()
            }
        }
    }


    fun appOpenCalled(value: Boolean) {
        // Only acts once a banner has loaded: true hides the banner, false shows it again.
        if (isBannerAdLoaded) {
            if (value) binding.frameLayoutBanner.hide()
            else binding.frameLayoutBanner.show()
        }
    }
}
