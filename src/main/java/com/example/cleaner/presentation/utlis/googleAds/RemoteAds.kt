/*
 * Keeps on/off flags for ad placements, grouped by screen, as mutable Boolean properties on one
 * singleton. Each flag starts false and keeps that value until other code assigns it. The object
 * has no logic, so readers see whatever the latest assignment left. Most screens have a banner
 * flag, a native flag and a native size flag, and a few also have an interstitial flag.
 */
package com.example.cleaner.presentation.utlis.googleAds

/**
 * A Kotlin object has exactly one instance, created on first access, so a value set from one
 * screen is seen by every reader in the same process.
 */
object RemoteAds {

    // App open Ads & Setting Screen Banner Ad
    var APPOPEN_AD_SPLASH_VISIBILITY: Boolean = false
    var APPOPEN_AD_VISIBILITY: Boolean = false
    var SETTING_SCREEN_BANNER_AD_VISIBILITY: Boolean = false

    // Home Screen Ads
    var HOME_SCREEN_BANNER_AD_VISIBILITY: Boolean = false
    var HOME_SCREEN_NATIVE_AD_VISIBILITY: Boolean = false
    var HOME_SCREEN_INTERSTITIAL_AD_VISIBILITY: Boolean = false
    /**
     * Size flags are separate from visibility flags, so a screen's size flag can be true while its
     * native visibility flag stays false.
     */
    var HOME_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE: Boolean = false

    // Enhanced Result Screen Ads
    var ENHANCED_RESULT_SCREEN_BANNER_AD_VISIBILITY: Boolean = false
    var ENHANCED_RESULT_SCREEN_NATIVE_AD_VISIBILITY: Boolean = false
    var ENHANCED_RESULT_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE: Boolean = false

    // Language Screen Ads
    var LANGUAGE_SCREEN_BANNER_AD_VISIBILITY: Boolean = false
    var LANGUAGE_SCREEN_NATIVE_AD_VISIBILITY: Boolean = false
    var LANGUAGE_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE: Boolean = false

    // Gallery Screen Ads
    var GALLERY_SCREEN_NATIVE_AD_VISIBILITY: Boolean = false
    var GALLERY_SCREEN_BANNER_AD_VISIBILITY: Boolean = false
    var GALLERY_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE: Boolean = false

    // Slider Screen Ads
    var SLIDER_SCREEN_NATIVE_AD_VISIBILITY: Boolean = false
    var SLIDER_SCREEN_BANNER_AD_VISIBILITY: Boolean = false
    var SLIDER_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE: Boolean = false

    // Collection Detail Screen Ads
    var COLLECTION_DETAIL_SCREEN_NATIVE_AD_VISIBILITY: Boolean = false
    var COLLECTION_DETAIL_SCREEN_BANNER_AD_VISIBILITY: Boolean = false
    var COLLECTION_DETAIL_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE: Boolean = false

    // Apply Style Screen Ads
    var APPLY_STYLE_SCREEN_NATIVE_AD_VISIBILITY: Boolean = false
    var APPLY_STYLE_SCREEN_BANNER_AD_VISIBILITY: Boolean = false
    var APPLY_STYLE_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE: Boolean = false
    /**
     * Only the home, apply style and my collection groups have an interstitial flag.
     */
    var APPLY_STYLE_INTERSTITIAL_AD_VISIBILITY: Boolean = false

    // MY COLLECTION Ads
    var MY_COLLECTION_SCREEN_NATIVE_AD_VISIBILITY: Boolean = false
    var MY_COLLECTION_SCREEN_BANNER_AD_VISIBILITY: Boolean = false
    var MY_COLLECTION_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE: Boolean = false
    var MY_COLLECTION_INTERSTITIAL_AD_VISIBILITY: Boolean = false



    var IMAGE_SELECT_SCREEN_NATIVE_AD_VISIBILITY: Boolean = false
    var IMAGE_SELECT_SCREEN_BANNER_AD_VISIBILITY: Boolean = false
    var IMAGE_SELECT_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE: Boolean = false


    /**
     * These two screens have only a banner flag, with no native or size flag.
     */
    var IMAGE_ENHANCE_EDITING_SCREEN_BANNER_AD_VISIBILITY: Boolean = false
    var AVATAR_SCREEN_BANNER_AD_VISIBILITY: Boolean = false



    var AVATAR_SAVE_SCREEN_NATIVE_AD_VISIBILITY: Boolean = false
    var AVATAR_SAVE_SCREEN_BANNER_AD_VISIBILITY: Boolean = false
    var AVATAR_SAVE_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE: Boolean = false

    /**
     * Nothing here stores the values, so each new process starts with every flag false again.
     */
    var AVATAR_IMAGE_CROP_SCREEN_BANNER_AD_VISIBILITY: Boolean = false

}
