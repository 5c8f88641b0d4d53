package com.example.cleaner.ads

import android.view.View
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.example.cleaner.presentation.MainActivity
import com.example.cleaner.presentation.viewmodel.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.android.controller.ActivityController
import com.example.cleaner.idleMainUntil
import com.example.cleaner.presentation.utlis.constants.Constants
import java.io.File

/** A screen with a banner ([native]: and a native ad) and the path that opens it. */
internal class AdScreen(val name: String, val path: List<Any>, val native: Boolean, val ready: () -> Boolean = { true })

/** Every screen that places a banner, besides Home; [image] is the saved image the detail opens. */
internal fun adScreens(image: File) = with(Paths) {
    listOf(
        AdScreen("Gallery", gallery, true),
        AdScreen("ImageSelect", imageSelect, true),
        AdScreen("Slider", slider, true),
        AdScreen("ImageEnhanceEditing", editing, false),
        AdScreen("EnhancedResult", enhancedResult, true) { Constants.IS_IMAGE_SAVED },
        AdScreen("AvatarImageCrop", avatarCrop, false),
        AdScreen("ApplyStyle", applyStyle, true),
        AdScreen("Avatar", avatar, false),
        AdScreen("AvatarSave", avatarSave, true),
        AdScreen("CollectionDetail", collectionDetail(image), true),
        AdScreen("Settings", settings, false),
        AdScreen("Language", language, true),
    )
}

/**
 * Opens each screen in a fresh MainActivity and checks its view; the failures name their screens.
 * [paid]: as a paid user (stored premium, and the billing answer a paid user gets).
 */
internal fun eachScreen(screens: List<AdScreen>, paid: Boolean = false,
                         expect: (AdScreen, ActivityController<MainActivity>) -> Unit) {
    val failures = screens.mapNotNull { screen ->
        runCatching {
            resetConstants()
            if (paid) paidUser()
            val controller = startMain()
            if (paid) paidUser()
            try {
                val activity = controller.get()
                activity.walk(screen.path)
                check(idleMainUntil(5000, screen.ready)) { "not ready" }
                idle()
                expect(screen, controller)
            } finally {
                controller.pause().stop().destroy()
                idle()
            }
        }.exceptionOrNull()?.let { screen.name to it }
    }
    if (failures.isNotEmpty()) {
        throw AssertionError(failures.joinToString("\n") { "${it.first}: ${it.second}" }, failures.first().second)
    }
}

/** [preloaded]: an app-open ad was loaded in the background; [seen]: (showing, banner shown) at each change. */
internal data class AppOpenCycle(val preloaded: Boolean, val seen: List<Pair<Boolean, Boolean>>)

/** Sends the app to the background (MainActivity.onStop may preload an app-open ad) and back (onStart may show it). */
internal fun appOpenCycle(controller: ActivityController<MainActivity>): AppOpenCycle {
    val activity = controller.get()
    val banner = activity.currentFragment().requireView().findViewById<View>(R.id.frameLayoutBanner)
    val seen = mutableListOf<Pair<Boolean, Boolean>>()
    activity.getViewModel<ViewModel>().isShowing().observe(activity) { seen += it to banner.isShown }
    seen.clear()                                            // the value it held before
    controller.pause().stop()
    idle()
    val preloaded = Constants.appOpenAdManager.appOpenAd != null
    controller.start().resume()
    idle(300)                                               // onStart shows it 200 ms later
    return AppOpenCycle(preloaded, seen)
}
