/*
 * Shows the device's images in a three-column grid that a folder spinner filters, and sends a
 * tapped image of 20 MB or less to the image-select screen or the avatar crop screen; a camera
 * tile goes through a permission flow first. onCreate loads ads, then calls init, setupAdapters,
 * setupRecyclerView, setupListeners, onBackPress and the observer setup, and onViewCreated then
 * builds the spinner from folderNameList. Folder lists come at once from
 * viewModel.getImagesAndFolders, while the "All Images" list arrives later through the
 * getAllGalleryImages LiveData. The flags nativeAdIsLoaded, isBannerAdLoaded and isSpinnerOpen let
 * the ad callbacks, the spinner focus listener and the permission dialog agree on which ad views
 * to show.
 */
package com.example.cleaner.ui.gallery

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.data.Album
import com.example.cleaner.listener.OnGalleryItemClick
import com.example.cleaner.ui.gallery.adapter.GalleryAdapter
import com.example.cleaner.ui.gallery.adapter.SpinnerAdapter
import com.example.cleaner.presentation.utlis.constants.Constants.ATTEMPT_LEFT_FOR_AVATAR
import com.example.cleaner.presentation.utlis.constants.Constants.CONTINUE_EDITING
import com.example.cleaner.presentation.utlis.constants.Constants.IMAGE_ENHANCED
import com.example.cleaner.presentation.utlis.constants.Constants.IS_IMAGE_SAVED
import com.example.cleaner.presentation.utlis.constants.Constants.IS_PREMIUM
import com.example.cleaner.presentation.utlis.constants.Constants.SELECTED_IMAGE
import com.example.cleaner.presentation.utlis.constants.Constants.SELECTED_IMAGE_EDITING_USE
import com.example.cleaner.presentation.utlis.constants.Constants.adMob
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds.GALLERY_SCREEN_BANNER_AD_VISIBILITY
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds.GALLERY_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds.GALLERY_SCREEN_NATIVE_AD_VISIBILITY
import com.example.cleaner.presentation.utlis.checkPermissionGranted
import com.example.cleaner.presentation.utlis.getPackageName
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.hideBlocking
import com.example.cleaner.presentation.utlis.initGrids
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showBlocking
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.tryCatch
import com.example.cleaner.viewmodel.ViewModel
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

class GalleryFragment : Fragment(), OnGalleryItemClick {

    /**
     * Inflated lazily on first access, which happens in onCreate before onCreateView; onCreateView
     * then returns the root of that same instance.
     */
    private val binding by lazy {
        FragmentGalleryBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModel<ViewModel>()

    /**
     * Set by onClicked and cleared by back, cancel, onResume and onUnSelect. While it is non-null,
     * back or cancel only clears it instead of leaving the screen.
     */
    private var selectedImage: Album? = null

    /**
     * Holds "All Images" at index 0, followed by the keys of valuesOfImages. The spinner adapter
     * is built on this same list object.
     */
    private var folderNameList = arrayListOf<String>()
    private lateinit var galleryAdapter: GalleryAdapter
    /**
     * Images of the folder picked in the spinner; setupAdapters first sets it to the first
     * folder's list in map iteration order.
     */
    private var getImages = arrayListOf<Album>()
    private lateinit var permissionDialog: Dialog

    private var getAllImages = arrayListOf<Album>()
    private var isImageLoaded = false
    /**
     * Maps a folder name to its images. The spinner looks entries up with getValue, which throws
     * for a missing key.
     */
    var valuesOfImages = HashMap<String, ArrayList<Album>>()

    private var nativeAdIsLoaded = false
    private var isBannerAdLoaded = false
    /**
     * True while the spinner dropdown holds focus; ad success callbacks check it so they don't
     * show ads over the open dropdown.
     */
    private var isSpinnerOpen = false
    /**
     * Set by the first back press that navigates and never reset here, so later presses on this
     * instance do nothing.
     */
    private var singleClick = false
    private var spinnerFocusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // For premium users, hides every native ad view and moves the guideline to 99% of its
        // parent.
        if (IS_PREMIUM) {
            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.guideline.setGuidelinePercent(0.99F)
        }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Non-premium users load native ads only when the remote flag allows; otherwise their
        // views are hidden as in the premium case. loadBannerAd checks its own flag.
        if (!IS_PREMIUM) {
            if (GALLERY_SCREEN_NATIVE_AD_VISIBILITY) {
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

        // The order matters here. init() clears folderNameList, then setupAdapters() fills it
        // before onViewCreated hands that list to the spinner. init() also assigns permissionDialog,
        // which the ad callbacks read.
        init()
        setupAdapters()
        setupRecyclerView()
        setupListeners()
        onBackPress()
        setupGetAllImagesResponseObserver()

    }

    /**
     * Applies the premium hiding again on every start, so ad views shown since onCreate are hidden
     * if IS_PREMIUM is now true.
     */
    override fun onStart() {
        super.onStart()
        if (IS_PREMIUM) {
            binding.nativeAdView.hide()
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()

            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.guideline.setGuidelinePercent(0.99F)


        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createSpinnerDropDown()
    }

    /**
     * The callback is tied to this fragment's lifecycle. popBackStack with inclusive false returns
     * to homeFragment and keeps it on the stack.
     */
    private fun onBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    if (selectedImage != null) {
                        selectedImage = null
                    } else {
                        if (!singleClick) {
                            singleClick = true
                            findNavController().popBackStack(R.id.homeFragment, false)
                        }
                    }
                }
            })
    }

    private fun setupListeners() {
        // Works like the back callback but has no singleClick guard.
        binding.textViewCancel.listen {
            if (selectedImage != null) {
                selectedImage = null
            } else {
                findNavController().popBackStack(R.id.homeFragment, false)
            }

        }
    }

    /**
     * On success, the banner is shown only if the spinner is closed and the permission dialog is
     * not showing. The loading view is made invisible, so it still takes up its space. On failure,
     * the frame is hidden.
     */
    private fun loadBannerAd() {
        if (GALLERY_SCREEN_BANNER_AD_VISIBILITY) {
            adMob.createBannerAd(binding.frameLayoutBanner, requireActivity(), {
                isBannerAdLoaded = true

                if (!isSpinnerOpen) {
                    if (!permissionDialog.isShowing) {
                        binding.frameLayoutBanner.show()
                    }

                }


                binding.bannerAdLoadingView.invisible()
            }, {
                binding.frameLayoutBanner.hide()
                isBannerAdLoaded = false
            })
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }

    }

    /**
     * Starts the asynchronous image fetch, whose result comes through the observer registered
     * later in onCreate. LiveData hands its latest value to a new observer, so that order is
     * enough. The blocking progress bar stays up until that observer hides it.
     */
    private fun init() {
        permissionDialog = Dialog(requireContext())
        viewModel.fetchAllGalleryImages(requireActivity())

        binding.progressBar.showBlocking(requireActivity())
        folderNameList.clear()
        // Clears editing state that is shared through Constants, so each visit starts a new
        // selection.
        CONTINUE_EDITING = false
        IS_IMAGE_SAVED = false
        selectedImage = null
        SELECTED_IMAGE_EDITING_USE = null
    }

    private fun loadNativeAds() {
        // The remote flag picks the large or the small shimmer and ad, and the other shimmer is
        // hidden. Success applies the same spinner and dialog checks as the banner before showing
        // the ad.
        if (GALLERY_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {

            binding.nativeAdShimmer.show()

            binding.nativeAdShimmerSmall.hide()
            binding.nativeAdShimmer.startShimmer()

            adMob.loadNativeAdLarge(binding.nativeAdView, onAdSuccess = {
                nativeAdIsLoaded = true
                if (!isSpinnerOpen) {
                    if (!permissionDialog.isShowing)
                        binding.nativeAdView.show()
                }


                binding.nativeAdShimmer.hide()
            }, onAdFailedToLoad = {
                nativeAdIsLoaded = false
                binding.nativeAdView.hide()
            }, "ca-app-pub-0000000000000000/0000000000")
        } else {
            binding.nativeAdShimmerSmall.show()
            binding.nativeAdShimmer.hide()

            binding.nativeAdShimmerSmall.startShimmer()

            adMob.loadNativeAdSmall(binding.nativeAdView, onAdSuccess = {
                nativeAdIsLoaded = true
                if (!isSpinnerOpen) {
                    if (!permissionDialog.isShowing)
                        binding.nativeAdView.show()
                }

                binding.nativeAdShimmerSmall.hide()


            }, onAdFailedToLoad = {
                nativeAdIsLoaded = false
                binding.nativeAdView.hide()
            }, "ca-app-pub-0000000000000000/0000000000")
        }

    }

    private fun createSpinnerDropDown() {
        // The adapter shares folderNameList, so index 0 is always "All Images" and setSelection(0)
        // starts on the full list.
        val customAdapter = SpinnerAdapter(requireContext(), folderNameList)

        binding.spinnerLanguages.adapter = customAdapter
        binding.spinnerLanguages.setSelection(0)

        // Ads are hidden while the spinner dropdown holds the window focus and restored when it closes
        spinnerFocusListener = ViewTreeObserver.OnWindowFocusChangeListener { isOpen: Boolean ->

            if (binding.nativeAdView.isVisible || binding.nativeAdShimmerSmall.isVisible || binding.nativeAdShimmer.isVisible) {
                binding.nativeAdView.hide()
                binding.nativeAdShimmerSmall.hide()
                binding.nativeAdShimmer.hide()
            }

            if (GALLERY_SCREEN_BANNER_AD_VISIBILITY && !IS_PREMIUM) {
                binding.bannerAdLoadingView.invisible()
                binding.frameLayoutBanner.invisible()
            }


            if (!isOpen) {

                isSpinnerOpen = true
                if (binding.nativeAdView.isVisible) {
                    binding.nativeAdView.hide()
                }

                if (GALLERY_SCREEN_BANNER_AD_VISIBILITY && !IS_PREMIUM) {
                    if (isBannerAdLoaded) {
                        binding.frameLayoutBanner.invisible()
                    } else {
                        binding.bannerAdLoadingView.invisible()
                    }
                }


            } else {

                isSpinnerOpen = false
                // The ad loaded while the dropdown was open, or it hasn't loaded yet, so the
                // matching shimmer comes back instead.
                if (nativeAdIsLoaded) {
                    binding.nativeAdView.show()
                } else {
                    adNotLoadedShowShimmer()
                }

                if (GALLERY_SCREEN_BANNER_AD_VISIBILITY && !IS_PREMIUM) {

                    if (isBannerAdLoaded) {
                        binding.frameLayoutBanner.show()
                    } else {
                        binding.bannerAdLoadingView.show()
                    }
                }

            }


        }
        // Registered on the spinner's observer. onDestroyView removes it through the decor view's
        // observer.
        binding.spinnerLanguages.viewTreeObserver?.addOnWindowFocusChangeListener(spinnerFocusListener)



        binding.spinnerLanguages.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    p1: View?,
                    p2: Int,
                    p3: Long,
                ) {
                    // Waits 100 ms off the main thread, then on the main scope colours the
                    // selected item view white and bold, after the spinner has laid out its new
                    // selection. tryCatch's second lambda prints any failure, such as a null
                    // parent or a child that is not a TextView, and the app keeps running.
                    MainScope().launch {

                        withContext(Dispatchers.Default) {
                            delay(100)
                        }

                        tryCatch({
                            (parent?.getChildAt(0) as TextView).apply {
                                setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.white
                                    )
                                )

                                this.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            }
                        }, {
                            it.printStackTrace()
                        })

                    }



                    // "All Images" shows getAllImages, which stays empty until the observer
                    // delivers. Any other entry came from the keys of valuesOfImages. For example,
                    // picking a folder key "A" sets getImages to valuesOfImages["A"] and shows it.
                    if (binding.spinnerLanguages.selectedItem.toString() == "All Images") {
                        galleryAdapter.addItems(getAllImages)
                    } else {
                        getImages =
                            valuesOfImages.getValue(binding.spinnerLanguages.selectedItem.toString())
                        galleryAdapter.addItems(getImages)
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            }

    }

    private fun setupGetAllImagesResponseObserver() {
        // Observed with the fragment itself as owner, so it lasts beyond this view. It hides the
        // progress bar that init showed.
        viewModel.getAllGalleryImages.observe(this) {
            // This replaces the list that the "All Images" entry shows, and refreshes the adapter
            // if that entry is already selected.
            getAllImages = it
            if (binding.spinnerLanguages.selectedItem.toString() == "All Images") galleryAdapter.addItems(getAllImages)

            binding.progressBar.hideBlocking(requireActivity())

        }
    }

    private fun setupAdapters() {
        galleryAdapter = GalleryAdapter(this)


        // Read at once and kept in a HashMap, so folder order in the spinner follows the map's
        // unspecified iteration order.
        valuesOfImages = viewModel.getImagesAndFolders(requireActivity())
        // Used only as a first-pass flag. For the map {A, B}, folderNameList becomes ["All
        // Images", "A", "B"] and getImages takes A's list, after which the flag is false.
        isImageLoaded = true
        folderNameList.add("All Images")
        for ((key, value) in valuesOfImages) {

            folderNameList.add(key)

            if (isImageLoaded) {

                getImages = value
                isImageLoaded = false
            }

        }

    }

    private fun setupRecyclerView() {
        // Lays the adapter out in three columns.
        binding.recyclerViewImage.initGrids(requireContext(), galleryAdapter, null, 3)
    }

    override fun onClicked(data: Album) {
        // File.length gives bytes, and the two integer divisions round down to whole megabytes. A
        // 20.9 MB file gives 20 and is accepted, a 21 MB file is refused, and a missing file has
        // length 0 and passes.
        if (File(data.imagePath).length() / 1024 / 1024 <= 20) {

            selectedImage = data
            // SELECTED_IMAGE carries the choice to the next screen through Constants.
            SELECTED_IMAGE = null
            SELECTED_IMAGE = selectedImage

            if (nativeAdIsLoaded) {
                adMob
            }


            // Navigates only while galleryFragment is still the current destination, so a second
            // tap after navigation has begun does not route again. IMAGE_ENHANCED picks the
            // image-select screen or the avatar crop screen.
            findNavController().currentDestination.run {
                if (this != null && (this.id == R.id.galleryFragment)) {
                    if (IMAGE_ENHANCED) {
                        routeTo(R.id.action_galleryFragment_to_imageSelectFragment)
                    } else {
                        routeTo(R.id.action_galleryFragment_to_avatarImageCropFragment)
                    }
                }
            }

        } else {
            showToast(
                getString(R.string.image_size_should_be_less_than_20mb)
            )
        }

    }

    override fun onClickedCorruptedImage() {
        showToast(getString(R.string.image_corrupted_please_choose_another))
    }

    override fun onCameraIconClicked() {

        askCameraPermission()


    }

    /**
     * With CAMERA already granted, the camera opens at once. Otherwise requestCameraPermissions
     * handles the result.
     */
    private fun askCameraPermission() {
        if (requireContext().checkPermissionGranted(Manifest.permission.CAMERA)) {
            openCamera()
        } else {
            requestCameraPermissions.launch(arrayOf(Manifest.permission.CAMERA))
        }
    }

    private fun openCamera() {

        // A non-premium user with 0 or fewer avatar attempts left goes to the premium screen. A
        // premium user always reaches the camera.
        if (ATTEMPT_LEFT_FOR_AVATAR <= 0 && !IS_PREMIUM){
            routeTo(R.id.action_galleryFragment_to_premiumFragment)
        }else{
            routeTo(R.id.action_galleryFragment_to_cameraFragment)

        }

    }

    private fun showPermissionDialog() {
        // Inflated the first time setContentView reads it, so each call gives the single Dialog a
        // new content layout.
        val showPermissionLayoutBinding by lazy {
            LayoutPermissionDialogBoxBinding.inflate(layoutInflater)
        }
        permissionDialog.setCancelable(true)

        permissionDialog.setContentView(showPermissionLayoutBinding.root)

        // Restores the native ad or its shimmer when the dialog closes, because ad callbacks skip
        // showing the ad while it is up.
        permissionDialog.setOnDismissListener {
            if (nativeAdIsLoaded) {
                binding.nativeAdView.show()
            } else {
                adNotLoadedShowShimmer()
            }
        }

        showPermissionLayoutBinding.buttonAllow.listen {
            permissionDialog.dismiss()
            // Opens this app's details page in system settings, where the user can grant the
            // camera permission by hand.
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${getPackageName()}")
            )
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        // A transparent window background leaves only the layout's own background visible.
        permissionDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        permissionDialog.show()

    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed and before it is created.
     */
    private val requestCameraPermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions[Manifest.permission.CAMERA] == true) {
                openCamera()

            } else {
                // After a denial, true means the user can still be asked again, so a toast is
                // enough. False means further requests won't prompt, so the dialog points to
                // settings.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    showToast(getString(R.string.permission_not_granted))

                } else {
                    showPermissionDialog()
                }
            }
        }

    private fun adNotLoadedShowShimmer() {
        // Shows only the shimmer that matches the configured ad size, and only when native ads
        // apply to this user.
        if (!IS_PREMIUM && GALLERY_SCREEN_NATIVE_AD_VISIBILITY) {

            if (GALLERY_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
                binding.nativeAdShimmer.show()
            } else {
                binding.nativeAdShimmerSmall.show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener sits on the window's observer, which outlives this view.
        requireActivity().window.decorView.viewTreeObserver.removeOnWindowFocusChangeListener(spinnerFocusListener)
    }

    override fun onResume() {
        super.onResume()
        // Clears any selection when the user returns, so the next back press leaves the screen.
        selectedImage = null
    }

    override fun onUnSelect() {
        // Called through OnGalleryItemClick when an item is unselected. It clears the selection in
        // the same way as back and cancel.
        selectedImage = null
    }

}
