package com.example.cleaner.presentation.utlis.constants

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.example.cleaner.data.Album
import com.example.cleaner.data.styles.Data
import com.example.cleaner.presentation.utlis.appDatabase.PreferenceHelper
import com.example.cleaner.presentation.utlis.googleAds.AppOpenAdManager
import com.example.cleaner.utlis.AdMob

/**
 * Process-wide state shared by every screen of both generations. Values live only in memory; what
 * must survive a restart goes through preferenceHelper.
 */
object Constants {

    // Ads, billing and preferences
    val adMob: AdMob = AdMob()

    /** Set in the Application's onCreate. */
    lateinit var appOpenAdManager: AppOpenAdManager

    /** Set in the Application's onCreate. */
    lateinit var preferenceHelper: PreferenceHelper

    var IS_PREMIUM: Boolean = false

    /** Consent answers set it; until then ads are requested personalized. */
    var IS_PERSONALIZED: Boolean = true
    var IS_CONSENT_FOAM_NOT_SHOWED: Boolean = true
    var IS_LANGUAGE_CHANGE_OR_INTERSTITIAL_RUNNING: Boolean = false
    var IS_INTERSTITIAL_AD_RUN: Boolean = false

    @get:JvmName("isLoadingFlag")
    var isLoading: Boolean = false

    fun isLoading(): Boolean = isLoading

    // Screens and flow
    var splashOPen: Boolean = false
    var fromSplash: Boolean = false
    var firstTime: Boolean = false
    var appRun: Boolean = false
    var isSingleClick: Boolean = false
    var IS_HOME_DIALOG_BOX_OPEN: Boolean = false
    var SHOW_HOME_INTERSTITIAL_AD: Boolean = false
    var SHOW_PREMIUM_SCREEN_AT_HOME: Int = 0
    var LANGUAGE_CHANGED_LOAD_NATIVE_AD: Boolean = false

    // Avatar
    var ATTEMPT_LEFT_FOR_AVATAR: Int = 3
    var STYLES_LIST: List<Data> = emptyList()
    var STYLES_LIST_UPDATE: Boolean = false
    var SELECTED_STYLES: Int? = null
    var CROPPED_BITMAP_IMAGE_AVATAR: Bitmap? = null
    var avatarBitmap: Bitmap? = null
    var SHOW_SAVE_IMAGE_RESULT: Bitmap? = null

    // Enhance and edit
    var IMAGE_ENHANCED: Boolean = false
    var CONTINUE_EDITING: Boolean = false
    var IS_IMAGE_SAVED: Boolean = false
    var IS_IMAGE_FROM_CAMERA: Boolean = false
    var IS_IMAGE_MIRRORED: Boolean = false
    var SELECTED_IMAGE: Album? = null
    var SELECTED_IMAGE_EDITING_USE: Bitmap? = null
    var ENHANCED_RESULT: Drawable? = null
    var WITHOUT_ENHANCED_RESULT: Drawable? = null

    // Keys and links
    const val LIFE_TIME_PRICE_KEY = "life_time_price_key"
    const val MONTHLY_PRICE_KEY = "monthly_price_key"
    const val PRIVACY_POLICY_LINK = "https://www.photoapp.example/privacy-policy"
    const val PUBLISHER_ID = "pub-XXXXXXXXXXXXXXXX"
}
