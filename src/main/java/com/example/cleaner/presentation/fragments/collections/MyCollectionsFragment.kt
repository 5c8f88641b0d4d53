/*
 * Lists the image files saved in the app's "Enhanced Photos and Avatars" folder under the public
 * Pictures directory and shows them in a two-column grid, adding an ad marker for non-premium
 * users. The file list is rebuilt in onCreate and again in onViewCreated. Whether it is empty
 * decides if the grid or the empty indicator is shown and whether a banner ad is requested.
 * Tapping an image may show an interstitial and then navigates with the image Uri. The upload
 * button picks a storage permission and either routes to the gallery or runs the permission
 * launcher, whose denial can open a dialog that leads to app settings.
 */
package com.example.cleaner.presentation.fragments.collections

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.example.cleaner.presentation.adapter.MyCollectionsAdapter
import com.example.cleaner.listener.OnCollectionItemClick
import com.example.cleaner.presentation.utlis.checkPermissionGranted
import com.example.cleaner.presentation.utlis.getPackageName
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentMyCollectionsBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutPermissionDialogBoxBinding
import java.io.File

class MyCollectionsFragment : Fragment(), OnCollectionItemClick {
    /**
     * Set to true only by the banner's success callback; appOpenCalled checks it so that a banner
     * which never loaded is never shown.
     */
    private var isBannerLoaded:Boolean = false
    /**
     * Lazy, so the same inflated binding serves both onCreate, which hides banner views before any
     * view is returned, and onCreateView.
     */
    private val binding by lazy {
        FragmentMyCollectionsBinding.inflate(layoutInflater)
    }
    private lateinit var imagesAdapter: MyCollectionsAdapter
    private val imagesList = arrayListOf<String>()
    /**
     * Empty until checkPermissions assigns it, so the launcher callback looks up the permission
     * that was actually requested.
     */
    private var storagePermission = ""
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val requestStoragePermissions: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissionsMap ->
        if (permissionsMap[storagePermission] == true) {
            routeTo(R.id.action_myCollectionsFragment_to_galleryFragment)
        } else {
            // After a denial, a false rationale flag typically means the system prompt will not
            // appear again, so the dialog sends the user to app settings instead. When the flag is
            // true nothing happens, and the next tap asks again.
            if (!shouldShowRequestPermissionRationale(storagePermission)) {
                showPermissionDialog()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Premium users get no upgrade button and no banner area.
        if (Constants.IS_PREMIUM){
            binding.imageViewPremium.invisible()
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills imagesList early so the banner decision below can check whether there is anything
        // to show.
        getAllImages()
        setupAdapter()
        if (!Constants.IS_PREMIUM && requireContext().isNetworkAvailable()){
            if (imagesList.isNotEmpty()){
                loadBannerAd()
            }else{
                binding.bannerAdLoadingView.hide()
                binding.frameLayoutBanner.hide()
            }
        }else{
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // Rebuilds the list because files may have changed since onCreate, for example after
        // returning from another screen. getAllImages clears the list first, so paths are not
        // duplicated.
        getAllImages()
        if (imagesList.isNotEmpty()) {
            setupRecyclerView()
            showRecyclerView()
            if (!Constants.IS_PREMIUM && RemoteAds.MY_COLLECTION_INTERSTITIAL_AD_VISIBILITY) {
                loadInterstitialAd()
            }
        } else {
            hideRecyclerView()
        }
    }

    private fun loadBannerAd(){
        if (RemoteAds.MY_COLLECTION_SCREEN_BANNER_AD_VISIBILITY){
            // The first lambda handles a successful load. The second handles a failure, in which
            // the loading placeholder stays visible and the ad frame is hidden.
            Constants.adMob.createBannerAd(binding.frameLayoutBanner,requireActivity(),{
                binding.bannerAdLoadingView.invisible()
                binding.frameLayoutBanner.show()
                isBannerLoaded = true
            },{
                isBannerLoaded = false
                binding.bannerAdLoadingView.show()
                binding.frameLayoutBanner.hide()
            })
        }else{
            isBannerLoaded = false
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }

    }

    private fun setupAdapter() {
        imagesAdapter = MyCollectionsAdapter(this)
    }

    private fun setupListeners() {
        binding.homeScreenButton.listen {
            onbackPress()
        }
        binding.ivUploadImage.listen {
            // Sets a shared flag before the permission check, whether or not navigation follows.
            Constants.IMAGE_ENHANCED = true
            checkPermissions()
        }
        binding.imageViewPremium.listen {
            if (requireContext().isNetworkAvailable()){
                routeTo(R.id.action_myCollectionsFragment_to_premiumFragment)
            }else{
                showToast(getString(R.string.check_your_internet_connection))
            }

        }
    }

    /**
     * Pops this fragment off the navigation back stack, returning to the previous screen.
     */
    fun onbackPress(){
        findNavController().popBackStack()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            val gridLayoutManager = GridLayoutManager(requireContext(), 2)
            // Rows whose view type equals the adapter's AD_TYPE take both columns; every other row
            // takes one.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = binding.recyclerView.adapter?.getItemViewType(position)
                    return if (viewType == imagesAdapter.AD_TYPE) 2 else 1
                }
            }
            layoutManager = gridLayoutManager
            adapter = imagesAdapter
        }
        // The ad slot goes right before the third image
        val updatedList = ArrayList(imagesList.reversed().mapIndexed { index, item ->
            mutableListOf(item).apply {
                // The list is shown newest name last-to-first via reversed. For example, files [a,
                // b, c, d] become [d, c, b, a]; at index 2 the marker is prepended to b's one-item
                // list, so flattening gives [d, c, "AdPlace", b, a]. With two or fewer files, no
                // marker is added.
                if (index == 2 && imagesList.size > 2 && !Constants.IS_PREMIUM) {
                    add(0, "AdPlace")
                }
            }
        }.flatten())

        imagesAdapter.addItems(updatedList)
    }

    private fun getAllImages() {
        imagesList.clear()
        val path =
            File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES,
                ),
                "/Enhanced Photos and Avatars",
            )
        // list() returns null when the folder does not exist or cannot be read, so the list stays
        // empty and the empty indicator is shown.
        val files = path.list()
        files?.let { allFiles ->
            for (file in allFiles) {
                // list() returns bare names, so the folder path is prepended to build full paths.
                // Any subfolder names are added the same way.
                val imagePath = path.path + "/" + file
                imagesList.add(imagePath)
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
     * Both ad callbacks navigate, so the detail screen opens whichever one fires.
     */
    override fun onClick(uri: Uri) {
        if (!Constants.IS_PREMIUM){
            if (RemoteAds.MY_COLLECTION_INTERSTITIAL_AD_VISIBILITY){
                Constants.adMob.showInterstitialAd(
                    requireActivity(),
                    {
                        navigateToImage(uri)
                    },
                    {
                        navigateToImage(uri)
                    },
                )
            }else{
                navigateToImage(uri)
            }
        }else{
            navigateToImage(uri)
        }
    }

    private fun navigateToImage(uri: Uri){
        routeTo(
            R.id.action_myCollectionsFragment_to_collectionDetailFragment,
            bundleOf("imageUri" to uri),
        )
    }

    private fun checkPermissions() {
        // Android 13 and later use the image-specific media permission; earlier versions request
        // write access to external storage.
        storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        if (requireContext().checkPermissionGranted(storagePermission)) {
            routeTo(R.id.action_myCollectionsFragment_to_galleryFragment)
        } else {
            requestStoragePermissions.launch(
                arrayOf(storagePermission),
            )
        }
    }

    private fun showPermissionDialog() {
        val dialog = Dialog(requireContext())
        // The lazy local is inflated on its first access, at setContentView.
        val showPermissionLayoutBinding: LayoutPermissionDialogBoxBinding by lazy {
            LayoutPermissionDialogBoxBinding.inflate(layoutInflater)
        }
        dialog.setCancelable(true)
        dialog.setContentView(showPermissionLayoutBinding.root)
        showPermissionLayoutBinding.buttonAllow.listen {
            dialog.dismiss()
            val intent =
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse(
                        "package:" + getPackageName(),
                    ),
                )
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // NEW_TASK is added so the system details page for this package opens from the
            // fragment's context, where the user can grant the permission by hand.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    private fun loadInterstitialAd(){
        // Skips loading when an interstitial is already held or Constants.isLoading is set, which
        // avoids duplicate requests. Both result callbacks are empty, so the outcome is only
        // visible through Constants.adMob.
        if (Constants.adMob.interstitialAd == null && !Constants.isLoading){
            Constants.adMob.loadInterstitialAd({

            },{

            },"ca-app-pub-0000000000000000/0000000000")
        }
    }

    /**
     * Hides the banner frame when value is true and shows it again when false. The change applies
     * only after a banner has loaded, so a failed banner is never revealed.
     */
    fun appOpenCalled(value: Boolean) {
        if (isBannerLoaded){
            if (value){
                binding.frameLayoutBanner.hide()
            }else{
                binding.frameLayoutBanner.show()
            }
        }
    }
}
