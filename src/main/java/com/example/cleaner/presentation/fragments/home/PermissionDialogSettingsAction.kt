/*
 * Callback for the permission dialog's settings choice. It clears the shared home-dialog flag and
 * dismisses the dialog. It then restores the fragment's ad areas and opens this app's system
 * details screen.
 */
package com.example.cleaner.presentation.fragments.home

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.getPackageName
import com.example.cleaner.presentation.utlis.show

internal class PermissionDialogSettingsAction(
    private val permissionDialog: Dialog,
    private val fragment: HomeFragment
) : (() -> Unit) {
    override fun invoke() {
        Constants.IS_HOME_DIALOG_BOX_OPEN = false
        permissionDialog.dismiss()
        // If the native ad is not loaded yet, a shimmer placeholder is shown instead.
        if (fragment.nativeAdIsLoaded) {
            fragment.binding.nativeAdView.show()
        } else {
            fragment.adNotLoadedShowShimmer()
        }
        // The banner area appears only when the remote flag allows it and the user is not premium;
        // the loading view stands in until the banner has loaded.
        if (RemoteAds.HOME_SCREEN_BANNER_AD_VISIBILITY) {
            if (!Constants.IS_PREMIUM) {
                if (fragment.isBannerAdLoaded) {
                    fragment.binding.frameLayoutBanner.show()
                } else {
                    fragment.binding.bannerAdLoadingView.show()
                }
            }

        }

        // The package: URI sends the details screen to this app's own entry, and NEW_TASK starts
        // that screen in its own task.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${fragment.getPackageName()}")
        ).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        fragment.startActivity(intent)

    }
}
