/*
 * Lists the device's gallery images in a grid that can be filtered by folder through a spinner,
 * and sends a picked image or a camera tap on to the next screens. onCreate handles the setup: it
 * starts the image fetch, builds the folder map and the adapter, and registers an observer that
 * puts the full list into the grid once it arrives. onViewCreated then attaches the spinner, and
 * each selection swaps the adapter's items between that full list and one folder's list. The flags
 * nativeAdIsLoaded, isBannerAdLoaded and isSpinnerOpen are shared by the ad callbacks, the spinner
 * focus listener, the permission dialog and appOpenCalled, so they agree on when an ad view may be
 * visible.
 */
package com.example.cleaner.presentation.fragments.home

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.example.cleaner.data.Album
import com.example.cleaner.presentation.adapter.GalleryAdapter
import com.example.cleaner.presentation.adapter.SpinnerAdapter
import com.example.cleaner.listener.OnGalleryItemClick
import com.example.cleaner.presentation.utlis.checkPermissionGranted
import com.example.cleaner.presentation.utlis.getPackageName
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.hideBlocking
import com.example.cleaner.presentation.utlis.initGrids
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showBlocking
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.tryCatch
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.viewmodel.ViewModel
import com.example.cleaner.presentation.utlis.constants.Constants.adMob
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentGalleryBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutPermissionDialogBoxBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * GalleryAdapter is built with this fragment, so the grid's taps come back through the
 * OnGalleryItemClick overrides below.
 */
class GalleryFragment : Fragment(), OnGalleryItemClick {

    private val viewModel: ViewModel by viewModel()
    private var isBannerAdLoaded = false

    /**
     * Set on the first back press that pops to home and never cleared here, so later presses
     * without a selection do not pop again.
     */
    private var singleClick = false
    /**
     * The same instance is handed to SpinnerAdapter, so it must be filled in onCreate before
     * onViewCreated builds the spinner. Index 0 is always "All Images", followed by the folder
     * keys.
     */
    private var folderNameList = ArrayList<String>()
    /**
     * Preloaded by setupAdapters with the first folder's list, then replaced with the chosen
     * folder's list on each spinner selection.
     */
    private var getImages = ArrayList<Album>()
    /**
     * Folder name to its images. The keys double as spinner labels, which is what lets the
     * spinner's getValue lookup find an entry for any label other than "All Images".
     */
    var valuesOfImages: HashMap<String, ArrayList<Album>> = hashMapOf()
    /**
     * Replaced on every emission of viewModel.getAllGalleryImages.
     */
    private var getAllImages = ArrayList<Album>()
    /**
     * Only a first-iteration marker for the loop in setupAdapters.
     */
    private var isImageLoaded = false

    private lateinit var galleryAdapter: GalleryAdapter
    private lateinit var permissionDialog: Dialog

    private var selectedImage: Album? = null

    /**
     * True once a native ad callback reports success; used to choose between the ad and its
     * shimmer whenever ads are restored.
     */
    private var nativeAdIsLoaded: Boolean = false
    private var isSpinnerOpen: Boolean = false
    /**
     * Kept so that onDestroyView can remove exactly the listener that createSpinnerDropDown added.
     */
    private lateinit var spinnerFocusListener: ViewTreeObserver.OnWindowFocusChangeListener

    /**
     * Lazy because onCreate already touches these views before onCreateView returns the root. It
     * is created once per fragment instance, so a recreated view reuses the same tree.
     */
    private val binding: FragmentGalleryBinding by lazy {
        FragmentGalleryBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Premium hides every native ad view and pushes the guideline to 0.99f, leaving almost all
        // the height to the content.
        if (Constants.IS_PREMIUM) {
            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.guideline.setGuidelinePercent(0.99f)
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ads are requested only for non-premium users with a network connection. Otherwise the ad
        // views are hidden up front.
        if (!Constants.IS_PREMIUM && requireContext().isNetworkAvailable()) {
            if (RemoteAds.GALLERY_SCREEN_NATIVE_AD_VISIBILITY) {
                loadNativeAds()
            } else {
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
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmer.hide()
        }
        // The order matters. init clears folderNameList before setupAdapters fills it, and
        // setupAdapters creates galleryAdapter, which both setupRecyclerView and the observer use.
        init()
        setupAdapters()
        setupRecyclerView()
        setupListeners()
        // The observer uses the fragment itself as lifecycle owner rather than the view's.
        setupGetAllImagesResponseObserver()
    }

    override fun onPause() {
        binding.spinnerLanguages.clearFocus()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Repeated on every start, so a premium state set after onCreate still removes the ads.
        if (Constants.IS_PREMIUM) {
            binding.nativeAdView.hide()
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.guideline.setGuidelinePercent(0.99f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreate has filled folderNameList, so the spinner starts with "All Images"
        // plus the folders.
        createSpinnerDropDown()
    }

    /**
     * The first press with a selection only clears it. Without a selection, the back stack is
     * popped to homeFragment, and false keeps homeFragment itself on the stack.
     */
    fun onBackPress() {
        if (selectedImage != null) {
            selectedImage = null
        } else {
            if (!singleClick) {
                singleClick = true
                findNavController().popBackStack(R.id.homeFragment, false)
            }
        }
    }

    private fun setupListeners() {
        binding.textViewCancel.listen {
            if (selectedImage != null) {
                selectedImage = null
            } else {
                findNavController().popBackStack(R.id.homeFragment, false)
            }
        }
    }

    private fun loadBannerAd() {
        if (RemoteAds.GALLERY_SCREEN_BANNER_AD_VISIBILITY) {
            // On load, the banner appears only while the spinner is closed and the permission
            // dialog is not showing. Otherwise the focus listener or appOpenCalled shows it later,
            // based on isBannerAdLoaded.
            adMob.createBannerAd(binding.frameLayoutBanner,
                requireActivity(),
                onAdLoaded = {
                    isBannerAdLoaded = true
                    if (!isSpinnerOpen) {
                        if (!permissionDialog.isShowing) {
                            binding.frameLayoutBanner.show()
                        }
                    }
                    binding.bannerAdLoadingView.invisible()
                },
                onAdFailedToLoad = {
                    binding.frameLayoutBanner.hide()
                    isBannerAdLoaded = false
                })
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
    }

    private fun init() {
        // Created once and reused by showPermissionDialog. The ad callbacks read its isShowing, so
        // this lateinit must be set before any of them runs.
        permissionDialog = Dialog(requireContext())
        viewModel.fetchAllGalleryImages(requireActivity())
        // The blocking progress stays up until the getAllGalleryImages observer calls
        // hideBlocking.
        binding.progressBar.showBlocking(requireActivity())
        folderNameList.clear()
        // Clears editing state held in Constants so that a fresh pick starts clean.
        Constants.CONTINUE_EDITING = false
        Constants.IS_IMAGE_SAVED = false
        selectedImage = null
        Constants.SELECTED_IMAGE_EDITING_USE = null
    }

    private fun loadNativeAds() {
        // The remote flag picks the large or the small native layout. Only the small one moves the
        // guideline, to 0.85f, leaving the rest of the height for the ad.
        if (RemoteAds.GALLERY_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
            binding.nativeAdShimmer.show()
            binding.nativeAdShimmerSmall.hide()
            binding.nativeAdShimmer.startShimmer()
            adMob.loadNativeAdLarge(binding.nativeAdView, {
                nativeAdIsLoaded = true
                if (!isSpinnerOpen) {
                    if (!permissionDialog.isShowing) {
                        binding.nativeAdView.show()
                    }
                }
                binding.nativeAdShimmer.hide()
            }, {
                nativeAdIsLoaded = false
                binding.nativeAdView.hide()
            }, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
        } else {
            binding.nativeAdShimmerSmall.show()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.startShimmer()
            binding.guideline.setGuidelinePercent(0.85f)
            adMob.loadNativeAdSmall(binding.nativeAdView, {
                nativeAdIsLoaded = true
                if (!isSpinnerOpen) {
                    if (!permissionDialog.isShowing) {
                        binding.nativeAdView.show()
                    }
                }
                binding.nativeAdShimmerSmall.hide()
            }, {
                nativeAdIsLoaded = false
                binding.nativeAdView.hide()
            }, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
        }
    }

    private fun createSpinnerDropDown() {
        val adapter = SpinnerAdapter(requireContext(), folderNameList)
        binding.spinnerLanguages.adapter = adapter
        // Selecting index 0 picks "All Images", which triggers onItemSelected and loads the full
        // list into the grid.
        binding.spinnerLanguages.setSelection(0)
        // Ads are hidden while the spinner dropdown holds the window focus
        binding.spinnerLanguages.viewTreeObserver?.addOnWindowFocusChangeListener(ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->

            if (binding.nativeAdView.isVisible || binding.nativeAdShimmerSmall.isVisible || binding.nativeAdShimmer.isVisible) {
                binding.nativeAdView.hide()
                binding.nativeAdShimmerSmall.hide()
                binding.nativeAdShimmer.hide()
            }
            if (RemoteAds.GALLERY_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                binding.bannerAdLoadingView.invisible()
                binding.frameLayoutBanner.invisible()
            }

            if (hasFocus) {
                isSpinnerOpen = false
                if (nativeAdIsLoaded) {
                    binding.nativeAdView.show()
                } else {
                    adNotLoadedShowShimmer()
                }
                if (RemoteAds.GALLERY_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                    if (isBannerAdLoaded) {
                        binding.frameLayoutBanner.show()
                    } else {
                        binding.bannerAdLoadingView.show()
                    }
                }
            } else {
                isSpinnerOpen = true
                if (binding.nativeAdView.isVisible) {
                    binding.nativeAdView.hide()
                }
                if (RemoteAds.GALLERY_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                    if (isBannerAdLoaded) {
                        binding.frameLayoutBanner.invisible()
                    } else {
                        binding.bannerAdLoadingView.invisible()
                    }
                }
            }
        }.also { spinnerFocusListener = it })
        binding.spinnerLanguages.setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                // Style the selected item shortly after the spinner has laid it out
                MainScope().launch {
                    withContext(Dispatchers.Default) {
                        delay(100)
                    }
                    tryCatch({
                        // If child 0 is missing or not a TextView, the cast throws, and tryCatch
                        // only prints the exception, so the label simply stays unstyled.
                        val textView = parent?.getChildAt(0) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.white
                            )
                        )
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    }, {
                        it.printStackTrace()
                    })
                }

                // Matches the label added first in setupAdapters. Any other label is a key of
                // valuesOfImages, and getValue would throw NoSuchElementException for a label that
                // is not in the map.
                if (binding.spinnerLanguages.selectedItem.toString() == "All Images") {
                    galleryAdapter.addItems(getAllImages)
                } else {
                    getImages =
                        valuesOfImages.getValue(binding.spinnerLanguages.selectedItem.toString())
                    galleryAdapter.addItems(getImages)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
    }

    private fun setupGetAllImagesResponseObserver() {
        viewModel.getAllGalleryImages.observe(this, Observer {
            // The non-null assertion throws if the LiveData emits null.
            getAllImages = it!!
            // Images that arrive after the spinner has selected "All Images" reach the grid here.
            if (binding.spinnerLanguages.selectedItem?.toString() == "All Images") galleryAdapter.addItems(getAllImages)
            // Pairs with showBlocking in init and runs on every emission.
            binding.progressBar.hideBlocking(requireActivity())
        })
    }

    private fun setupAdapters() {
        galleryAdapter = GalleryAdapter(this)
        // The map is read directly from the view model here. Folder labels follow HashMap
        // iteration order, not a sorted order.
        valuesOfImages = viewModel.getImagesAndFolders(requireActivity())
        isImageLoaded = true
        folderNameList.add("All Images")
        for (item in valuesOfImages.keys) {
            val value = valuesOfImages.getValue(item)
            folderNameList.add(item)
            if (isImageLoaded) {
                getImages = value
                isImageLoaded = false
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerViewImage.initGrids(
            requireContext(), galleryAdapter, null, 3
        )
    }

    override fun onClicked(data: Album) {
        // Integer division floors the size in MiB. For example, 21,000,000 bytes gives 20507 KiB,
        // then 20, so the image is accepted, while 22,020,096 bytes gives 21 and is rejected. A
        // missing file has length 0 and passes.
        if (File(data.imagePath).length() / 1024 / 1024 <= 20) {
            selectedImage = data
            Constants.SELECTED_IMAGE = null
            // The next screens read the pick from Constants.SELECTED_IMAGE.
            Constants.SELECTED_IMAGE = selectedImage
            if (nativeAdIsLoaded) {
                adMob
            }
            findNavController().currentDestination?.let {
                // Navigation happens only while galleryFragment is still the current destination,
                // so a second tap after navigation has started does not fire a gallery action from
                // another screen.
                if (it.id == R.id.galleryFragment) {
                    if (Constants.IMAGE_ENHANCED) {
                        routeTo(R.id.action_galleryFragment_to_imageSelectFragment)
                    } else {
                        routeTo(R.id.action_galleryFragment_to_avatarImageCropFragment)
                    }
                }
            }
        } else {
            showToast(getString(R.string.image_size_should_be_less_than_20mb))
        }
    }

    override fun onClickedCorruptedImage() {
        showToast(getString(R.string.image_corrupted_please_choose_another))
    }

    override fun onCameraIconClicked() {
        askCameraPermission()
    }

    private fun askCameraPermission() {
        // With CAMERA already granted, the camera opens directly. Otherwise the launcher's result
        // decides.
        if (requireContext().checkPermissionGranted(Manifest.permission.CAMERA)) {
            openCamera()
        } else {
            requestCameraPermissions.launch(
                arrayOf(
                    Manifest.permission.CAMERA
                )
            )
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * which ActivityResult registration requires.
     */
    private val requestCameraPermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions[Manifest.permission.CAMERA] == true) {
                openCamera()

            } else {
                // A true rationale means the user may still be asked again, so only a toast is
                // shown. False after a denial leads to the dialog that points to app settings.
                if (shouldShowRequestPermissionRationale(
                        Manifest.permission.CAMERA
                    )
                ) {
                    showToast(getString(R.string.permission_not_granted))
                } else {
                    showPermissionDialog()
                }
            }
        }

    private fun openCamera() {
        // Non-premium users with no avatar attempts left are sent to the premium screen instead of
        // the camera.
        if (Constants.ATTEMPT_LEFT_FOR_AVATAR <= 0 && !Constants.IS_PREMIUM) {
            routeTo(R.id.action_galleryFragment_to_premiumFragment)
        } else {
            routeTo(R.id.action_galleryFragment_to_cameraFragment)
        }
    }

    private fun showPermissionDialog() {
        // The lazy value is read right away, so each call inflates a fresh layout and sets it as
        // the content of the reused dialog.
        val showPermissionLayoutBinding =
            lazy { LayoutPermissionDialogBoxBinding.inflate(layoutInflater) }
        permissionDialog.setCancelable(true)
        permissionDialog.setContentView(showPermissionLayoutBinding.value.root)
        // Dismissing the dialog restores the native ad, or its shimmer if no ad has loaded. Banner
        // views are not touched here.
        permissionDialog.setOnDismissListener {
            if (nativeAdIsLoaded) {
                binding.nativeAdView.show()
            } else {
                adNotLoadedShowShimmer()
            }
        }
        showPermissionLayoutBinding.value.buttonAllow.listen {
            permissionDialog.dismiss()
            // Opens this app's details page in system settings, where the camera permission can be
            // granted by hand.
            val intent: Intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())
            )
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        permissionDialog.window?.setBackgroundDrawable(
            Color.TRANSPARENT.toDrawable()
        )
        permissionDialog.show()
    }

    private fun adNotLoadedShowShimmer() {
        // Shows the shimmer that matches the size chosen in loadNativeAds, and only when native
        // ads are enabled for a non-premium user.
        if (!Constants.IS_PREMIUM) {
            if (RemoteAds.GALLERY_SCREEN_NATIVE_AD_VISIBILITY) {
                if (RemoteAds.GALLERY_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
                    binding.nativeAdShimmer.show()
                } else {
                    binding.nativeAdShimmerSmall.show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen starts with no selection.
        selectedImage = null
    }

    override fun onDestroyView() {
        // Attaching the view moved the focus listener to the window's observer, so it is removed
        // there; onViewCreated adds a new one for the next view.
        requireActivity().window.decorView.viewTreeObserver.removeOnWindowFocusChangeListener(spinnerFocusListener)
        super.onDestroyView()
    }

    /**
     * Has an effect only once a banner has loaded. A true value hides the banner, and a false
     * value shows it again unless the spinner dropdown is open.
     */
    fun appOpenCalled(value: Boolean) {
        if (isBannerAdLoaded) {
            if (value) {
                binding.frameLayoutBanner.hide()
            } else {
                if (!isSpinnerOpen) {
                    binding.frameLayoutBanner.show()
                }
            }
        }
    }

    override fun onUnSelect() {
        // Called back from the adapter to drop the current selection.
        selectedImage = null
    }
}
