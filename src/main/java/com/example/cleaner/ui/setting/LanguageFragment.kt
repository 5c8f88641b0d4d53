/*
 * Presents a language picker that keeps one language code in memory, marks the matching row's
 * check icon, and applies the choice as the app-wide locale when the user confirms. On creation
 * the fragment reads the saved code from preferences, shows the matching check icon, wires the row
 * and button listeners, and loads banner and native ads for non-premium users. Tapping a row only
 * changes the in-memory code and the icons. Only the continue button saves the code, sets shared
 * flags in Constants, changes the locale and navigates to the home screen.
 */
package com.example.cleaner.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentLanguageBinding
import java.util.Locale

class LanguageFragment : Fragment() {

    /**
     * The view tree is built lazily on first use. That first use happens in onCreate, before
     * onCreateView, so ad setup and listeners act on the same views that onCreateView later
     * returns. Because the binding is held by lazy, one fragment instance keeps a single view tree
     * for its whole life.
     */
    private val binding by lazy { FragmentLanguageBinding.inflate(layoutInflater) }

    /**
     * Holds the current selection as a language code. It starts as "en", init overwrites it with
     * the saved value, and each row tap replaces it until continue applies it.
     */
    private var selectedLanguage = "en"


    /**
     * For premium users, every ad view is hidden here. The guideline moves to 0.99 so the content
     * can use almost the full height.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Check if premium user, and if so, hide all ads
        if (Constants.IS_PREMIUM) {
            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
            binding.guideline.setGuidelinePercent(0.99f)
        }
        return binding.root
    }

    /**
     * If remote config turns the banner off, both the loader and the container are hidden.
     * Otherwise the first callback makes the loader invisible, so it still takes space, and shows
     * the banner. The second callback shows the loader and hides the banner.
     */
    private fun loadBannerAd() {
        if (RemoteAds.LANGUAGE_SCREEN_BANNER_AD_VISIBILITY) {
            Constants.adMob.createBannerAd(binding.frameLayoutBanner, requireActivity(), {
                binding.bannerAdLoadingView.invisible()
                binding.frameLayoutBanner.show()
            }, {
                binding.bannerAdLoadingView.show()
                binding.frameLayoutBanner.hide()
            })
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
    }


    /**
     * The order matters here. Ads are set up first, then init restores the saved selection, then
     * the row listeners are attached, and finally back handling is registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!Constants.IS_PREMIUM) {
            loadBannerAd()
            if (RemoteAds.LANGUAGE_SCREEN_NATIVE_AD_VISIBILITY) {
                loadNativeAds()
            } else {
                // When the native ad is disabled for non-premium users, the layout is collapsed
                // the same way as in the premium path of onCreateView.
                binding.nativeAdView.hide()
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.hide()
                binding.guideline.setGuidelinePercent(0.99f)
            }
        }
        init()
        setupListener()
        onBackPress()
    }

    private fun onBackPress() {
        // The callback is registered with this fragment as its lifecycle owner, so it applies only
        // while the fragment's lifecycle is active. Back then pops the navigation stack instead of
        // using default activity handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            })
    }

    /**
     * The large format shows only the large shimmer and leaves the guideline unchanged. The small
     * format first moves the guideline to 0.90 to make room, then shows the small shimmer. In both
     * cases the first callback hides the shimmer and shows the ad, and the second callback hides
     * the ad view.
     */
    private fun loadNativeAds() {
        if (RemoteAds.LANGUAGE_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
            binding.nativeAdShimmer.show()
            binding.nativeAdShimmerSmall.hide()
            binding.nativeAdShimmer.startShimmer()
            Constants.adMob.loadNativeAdLarge(binding.nativeAdView, {
                binding.nativeAdShimmer.hide()
                binding.nativeAdView.show()
            }, {
                binding.nativeAdView.hide()
            }, "YOUR_LANGUAGE_NATIVE_AD_UNIT_ID")
        } else {
            binding.guideline.setGuidelinePercent(0.90f)
            binding.nativeAdShimmerSmall.show()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.startShimmer()
            Constants.adMob.loadNativeAdSmall(binding.nativeAdView, {
                binding.nativeAdShimmerSmall.hide()
                binding.nativeAdView.show()
            }, {
                binding.nativeAdView.hide()
            }, "YOUR_LANGUAGE_NATIVE_AD_UNIT_ID")
        }
    }

    private fun init() {
        // If no language has been saved, the default "en" is used.
        selectedLanguage = Constants.preferenceHelper.getString("selectedLanguageKey", "en").toString()
        checkSelectedLanguage()

    }

    /**
     * This only sets the selected icon for the matching code and never clears the others. A code
     * outside these twelve marks no row at all. Any new language must be added here, in
     * setupListener and in unSelectedAll.
     */
    private fun checkSelectedLanguage() {
        when (selectedLanguage) {
            "en" -> binding.imageViewCheckEnglish.setImageResource(R.drawable.ic_icon_language_selected)
            "fr" -> binding.imageViewCheckFrance.setImageResource(R.drawable.ic_icon_language_selected)
            "es" -> binding.imageViewCheckSpanish.setImageResource(R.drawable.ic_icon_language_selected)
            "de" -> binding.imageViewCheckGerman.setImageResource(R.drawable.ic_icon_language_selected)
            "ja" -> binding.imageViewCheckJapanese.setImageResource(R.drawable.ic_icon_language_selected)
            "hi" -> binding.imageViewCheckHindi.setImageResource(R.drawable.ic_icon_language_selected)
            "tr" -> binding.imageViewCheckTurkey.setImageResource(R.drawable.ic_icon_language_selected)
            "pt" -> binding.imageViewCheckPortugal.setImageResource(R.drawable.ic_icon_language_selected)
            "zh" -> binding.imageViewCheckChinese.setImageResource(R.drawable.ic_icon_language_selected)
            "bn" -> binding.imageViewCheckBangla.setImageResource(R.drawable.ic_icon_language_selected)
            "in" -> binding.imageViewCheckIndonesia.setImageResource(R.drawable.ic_icon_language_selected)
            "nl" -> binding.imageViewCheckDutch.setImageResource(R.drawable.ic_icon_language_selected)
        }
    }

    /**
     * Continue applies whatever is in selectedLanguage at the moment it is tapped. With no row
     * tap, that is the saved code restored by init.
     */
    private fun setupListener() {
        binding.imageViewBack.listen {
            findNavController().popBackStack()
        }

        binding.buttonContinue.listen {
            setLocale(selectedLanguage)
        }

        binding.constraintLayoutFrance.listen {
            // Each row clears all twelve icons before marking its own, so exactly one row shows as
            // selected after any tap.
            unSelectedAll()
            selectedLanguage = "fr"
            binding.imageViewCheckFrance.setImageResource(R.drawable.ic_icon_language_selected)
        }

        binding.constraintLayoutEnglish.listen {
            unSelectedAll()
            selectedLanguage = "en"
            binding.imageViewCheckEnglish.setImageResource(R.drawable.ic_icon_language_selected)
        }

        binding.constraintLayoutSpanish.listen {
            unSelectedAll()
            selectedLanguage = "es"
            binding.imageViewCheckSpanish.setImageResource(R.drawable.ic_icon_language_selected)
        }

        binding.constraintLayoutGerman.listen {
            unSelectedAll()
            selectedLanguage = "de"
            binding.imageViewCheckGerman.setImageResource(R.drawable.ic_icon_language_selected)
        }

        binding.constraintLayoutChinese.listen {
            unSelectedAll()
            selectedLanguage = "zh"
            binding.imageViewCheckChinese.setImageResource(R.drawable.ic_icon_language_selected)
        }

        binding.constraintLayoutHindi.listen {
            unSelectedAll()
            selectedLanguage = "hi"
            binding.imageViewCheckHindi.setImageResource(R.drawable.ic_icon_language_selected)
        }

        binding.constraintLayoutJapanese.listen {
            unSelectedAll()
            selectedLanguage = "ja"
            binding.imageViewCheckJapanese.setImageResource(R.drawable.ic_icon_language_selected)
        }

        binding.constraintLayoutTurkey.listen {
            unSelectedAll()
            selectedLanguage = "tr"
            binding.imageViewCheckTurkey.setImageResource(R.drawable.ic_icon_language_selected)
        }

        binding.constraintLayoutPortugal.listen {
            unSelectedAll()
            selectedLanguage = "pt"
            binding.imageViewCheckPortugal.setImageResource(R.drawable.ic_icon_language_selected)
        }

        binding.constraintLayoutBangla.listen {
            unSelectedAll()
            selectedLanguage = "bn"
            binding.imageViewCheckBangla.setImageResource(R.drawable.ic_icon_language_selected)
        }

        binding.constraintLayoutIndonesia.listen {
            unSelectedAll()
            selectedLanguage = "in"
            binding.imageViewCheckIndonesia.setImageResource(R.drawable.ic_icon_language_selected)
        }

        binding.constraintLayoutDutch.listen {
            unSelectedAll()
            selectedLanguage = "nl"
            binding.imageViewCheckDutch.setImageResource(R.drawable.ic_icon_language_selected)
        }
    }

    /**
     * The saved value is taken from selectedLanguage rather than from the parameter. The two match
     * here only because continue passes selectedLanguage in.
     */
    private fun setLocale(language: String) {

        // These flags are shared global state, and other screens read them after the locale
        // change.
        Constants.LANGUAGE_CHANGED_LOAD_NATIVE_AD = true
        Constants.IS_LANGUAGE_CHANGE_OR_INTERSTITIAL_RUNNING = true

        Constants.preferenceHelper.putString("selectedLanguageKey", selectedLanguage)
        // The code is parsed as a BCP 47 language tag. For example, "fr" becomes a one-entry
        // locale list containing French.
        val appLocale = LocaleListCompat.create(Locale.forLanguageTag(language))
        // AppCompat stores this as the per-app locale, which can cause running activities to be
        // recreated with the new resources.
        AppCompatDelegate.setApplicationLocales(appLocale)
        routeTo(R.id.action_languageFragment_to_homeFragment)
    }

    /**
     * This resets all twelve check icons to unselected. It must list every row's icon, or an
     * earlier selection would stay marked.
     */
    private fun unSelectedAll() {
        binding.imageViewCheckEnglish.setImageResource(R.drawable.ic_icon_language_unselected)
        binding.imageViewCheckFrance.setImageResource(R.drawable.ic_icon_language_unselected)
        binding.imageViewCheckSpanish.setImageResource(R.drawable.ic_icon_language_unselected)
        binding.imageViewCheckGerman.setImageResource(R.drawable.ic_icon_language_unselected)
        binding.imageViewCheckChinese.setImageResource(R.drawable.ic_icon_language_unselected)
        binding.imageViewCheckHindi.setImageResource(R.drawable.ic_icon_language_unselected)
        binding.imageViewCheckJapanese.setImageResource(R.drawable.ic_icon_language_unselected)
        binding.imageViewCheckTurkey.setImageResource(R.drawable.ic_icon_language_unselected)
        binding.imageViewCheckPortugal.setImageResource(R.drawable.ic_icon_language_unselected)
        binding.imageViewCheckBangla.setImageResource(R.drawable.ic_icon_language_unselected)
        binding.imageViewCheckIndonesia.setImageResource(R.drawable.ic_icon_language_unselected)
        binding.imageViewCheckDutch.setImageResource(R.drawable.ic_icon_language_unselected)
    }

}
