/*
 * Shows the images saved in an "Enhanced Photos and Avatars" folder under the public Pictures
 * directory as a two-column grid, and adds banner, native and interstitial ads unless the user is
 * premium. getAllImages fills imagesList, and both onCreate and onViewCreated read it to decide
 * whether ads load and whether the grid or the empty indicator is shown. The adapter is created in
 * onCreate when native ads are enabled, so a loaded native ad has somewhere to go; otherwise
 * setupRecyclerView creates it. The upload button goes to the gallery only after the storage
 * permission is granted, and tapping an image opens the detail screen, possibly after an
 * interstitial.
 */
package com.example.cleaner.ui.mycollection

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.example.cleaner.listener.OnCollectionItemClick
import com.example.cleaner.ui.mycollection.adapter.MyCollectionsAdapter
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.checkPermissionGranted
import com.example.cleaner.presentation.utlis.getPackageName
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showToast
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentMyCollectionsBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutPermissionDialogBoxBinding
import com.google.android.gms.ads.nativead.NativeAd
import java.io.File

class MyCollectionsFragment : Fragment(), OnCollectionItemClick {

    /**
     * The first access inflates the layout. onCreate already touches views, so inflation happens
     * there, and onCreateView returns that same root.
     */
    private val binding by lazy {
        FragmentMyCollectionsBinding.inflate(layoutInflater)
    }

    /**
     * Holds absolute file paths. It is cleared and refilled on every getAllImages call.
     */
    private val imagesList = ArrayList<String>()

    /**
     * checkPermissions sets this before launching the request, because the result callback uses it
     * as the key into the granted map.
     */
    private var storagePermission = ""
    private lateinit var imagesAdapter: MyCollectionsAdapter
    private var nativeAd: NativeAd? = null

    /**
     * The launcher is registered while the fragment is constructed, because the Activity Result
     * API requires registration before the fragment is started.
     */
    private val requestStoragePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (it[storagePermission] == true) {
                routeTo(R.id.action_myCollectionsFragment_to_galleryFragment)
            } else {
                // After a denial, no rationale means the system will not show the prompt again, so
                // the user is pointed to app settings instead.
                if (!shouldShowRequestPermissionRationale(storagePermission)) {
                    showPermissionDialog()
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // For premium users the premium entry point and the whole banner area are removed.
        if (Constants.IS_PREMIUM) {
            binding.imageViewPremium.invisible()
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
        return binding.root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The folder is scanned here so that an empty collection skips the banner request.
        getAllImages()
        // loading ads
        if (!Constants.IS_PREMIUM) {
            if (imagesList.isNotEmpty()) {
                loadBannerAd()
            } else {
                binding.bannerAdLoadingView.hide()
                binding.frameLayoutBanner.hide()
            }

            // The adapter must exist before loadNativeAds, because its success callback adds the
            // ad to the adapter.
            if (RemoteAds.MY_COLLECTION_SCREEN_NATIVE_AD_VISIBILITY) {
                setupAdapter()
                loadNativeAds()
            }
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the native ad kept in the field, if one ever loaded.
        nativeAd?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // The folder is scanned again each time the view is created, so images saved since
        // onCreate appear.
        getAllImages()
        if (imagesList.isNotEmpty()) {
            setupRecyclerView()
            showRecyclerView()

            // only loading
            if (!Constants.IS_PREMIUM
                && RemoteAds.MY_COLLECTION_INTERSTITIAL_AD_VISIBILITY
            ) {
                // Preloads the interstitial so onClick has an ad it can try to show.
                loadInterstitialAd()
            }

        } else {
            hideRecyclerView()
        }

    }

    private fun loadBannerAd() {
        if (RemoteAds.MY_COLLECTION_SCREEN_BANNER_AD_VISIBILITY) {
            // The callbacks switch between the loading placeholder and the banner frame: success
            // shows the banner, and failure keeps the placeholder visible.
            Constants.adMob.createBannerAd(
                binding.frameLayoutBanner,
                requireActivity(),
                onAdLoaded = {
                    binding.bannerAdLoadingView.invisible()
                    binding.frameLayoutBanner.show()
                },
                onAdFailedToLoad = {
                    binding.bannerAdLoadingView.show()
                    binding.frameLayoutBanner.hide()
                }
            )
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
    }


    private fun loadNativeAds() {
        // The ad is kept in a field so onDestroy can destroy it, and it is also given to the
        // adapter for display.
        Constants.adMob.onlyLoadNativeAd(
            onAdSuccess = { nativeAd ->
                this.nativeAd = nativeAd
                imagesAdapter.addNativeAd(nativeAd)
            },
            onAdFailedToLoad = {},
            adId = "YOUR_NATIVE_AD_UNIT_ID"
        )
    }

    private fun setupAdapter() {
        imagesAdapter = MyCollectionsAdapter(this@MyCollectionsFragment)
    }

    private fun setupListeners() {
        binding.homeScreenButton.listen {
            routeTo(R.id.action_myCollectionsFragment_to_homeFragment)
        }

        binding.ivUploadImage.listen {
            Constants.IMAGE_ENHANCED = true
            checkPermissions()
        }

        binding.imageViewPremium.listen {
            if (requireContext().isNetworkAvailable()) {
                routeTo(R.id.action_myCollectionsFragment_to_premiumFragment)
            } else {
                showToast(getString(R.string.check_your_internet_connection))
            }
        }
    }

    private fun setupRecyclerView() {
        // the adapter is only created in onCreate when native ads are enabled
        if (!::imagesAdapter.isInitialized) {
            setupAdapter()
        }
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        // Rows whose view type is the adapter's ad type take both spans, so an ad fills a full row
        // while images sit two per row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (binding.recyclerView.adapter?.getItemViewType(position)) {
                    imagesAdapter.AD_TYPE -> 2
                    else -> 1
                }
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = imagesAdapter


        // newest first, with an ad slot inserted before the third image
        val newestFirst = imagesList.reversed().toMutableList()
        val list = ArrayList<String>()
        // Example: for reversed [c, b, a], index 2 appends a, giving [c, b, a], and then inserts
        // "AdPlace" at position 2, giving [c, b, AdPlace, a]. With fewer than three images no
        // placeholder is added.
        newestFirst.forEachIndexed { index, s ->
            if (index == 2 && newestFirst.size > 2) {
                list.add(s)
                if (!Constants.IS_PREMIUM) {
                    list.add(index, "AdPlace")
                }
            } else {
                list.add(s)
            }
        }

        imagesAdapter.addItems(list)
    }


    /**
     * Builds "<folder path>/<name>" for each entry the folder lists. File.list returns null when
     * the folder does not exist, and the list then stays empty.
     */
    private fun getAllImages() {
        imagesList.clear()
        val picturesDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val file = File(picturesDir, "/Enhanced Photos and Avatars")
        file.list()?.let { files ->
            for (i in files.indices) {
                file.path.let { path ->
                    val imagePath = "${path}/${files[i]}"
                    imagesList.add(imagePath)
                }
            }
        }

    }

    private fun showRecyclerView() {
        binding.recyclerView.show()
        binding.emptyListIndicator.invisible()
    }


    private fun hideRecyclerView() {
        binding.recyclerView.invisible()
        binding.emptyListIndicator.show()
    }

    /**
     * Both the shown and the failed-to-show callbacks navigate, so the click still reaches the
     * detail screen whether or not an ad appears.
     */
    override fun onClick(uri: Uri) {

        if (!Constants.IS_PREMIUM) {
            if (RemoteAds.MY_COLLECTION_INTERSTITIAL_AD_VISIBILITY) {
                Constants.adMob.showInterstitialAd(
                    requireActivity(), onAdShowedFullScreenContent = {
                        navigateToImage(uri = uri)
                    }, onAdFailedToShowFullScreenContent = {
                        navigateToImage(uri = uri)
                    }
                )
            } else {
                navigateToImage(uri = uri)
            }

        } else {
            navigateToImage(uri = uri)
        }
    }


    /**
     * The detail destination receives the Uri under the key "imageUri".
     */
    private fun navigateToImage(uri: Uri) {
        routeTo(
            R.id.action_myCollectionsFragment_to_collectionDetailFragment,
            bundleOf("imageUri" to uri)
        )
    }


    private fun checkPermissions() {
        // Android 13 (TIRAMISU) and later use the media-images permission; older versions use the
        // write-storage permission.
        storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        if (requireContext().checkPermissionGranted(storagePermission)) {
            routeTo(R.id.action_myCollectionsFragment_to_galleryFragment)
        } else {
            requestStoragePermissions.launch(arrayOf(storagePermission))
        }
    }
    /**
     * A cancelable dialog whose single button sends the user to this app's system settings page,
     * where the permission can be granted manually.
     */
    private fun showPermissionDialog() {
        val dialog = Dialog(requireContext())
        val showPermissionLayoutBinding by lazy {
            LayoutPermissionDialogBoxBinding.inflate(
                layoutInflater
            )
        }
        dialog.setCancelable(true)
        dialog.setContentView(showPermissionLayoutBinding.root)

        showPermissionLayoutBinding.buttonAllow.listen {
            dialog.dismiss()
            // The "package:" URI selects this application's details screen. The new-task flag
            // starts it as its own task.
            val i = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${getPackageName()}")
            )
            i.addCategory(Intent.CATEGORY_DEFAULT)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(i)
        }
        val window = dialog.window
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.show()
    }


    /**
     * Both callbacks are empty, so nothing in this fragment reacts to the load result; only
     * onClick's show call depends on it.
     */
    private fun loadInterstitialAd() {
        Constants.adMob.loadInterstitialAd(
            onAdLoaded = {},
            onAdFailedToLoad = {},
            adId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
        )
    }
}
