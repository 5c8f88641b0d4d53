/*
 * Lets the user pick one of twelve app languages and applies it app-wide. The lazily built binding
 * is first touched in onCreate, where ads are requested and the saved language is read into two
 * fields, so onCreateView only adjusts the premium layout and returns that same root. Tapping a
 * row clears every check icon, marks the tapped one and records its code in selectedLanguage.
 * Continue compares that code with alreadysetLanguage and, if they differ, saves it, sets the
 * application locales and routes to home. Banner state is kept in isBannerLoaded so that
 * appOpenCalled can hide and restore the banner.
 */
package com.example.cleaner.presentation.fragments.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.example.cleaner.presentation.utlis.showToast
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentLanguageBinding
import java.util.Locale

class LanguageFragment : Fragment() {

    /**
     * Lazy, so the first access in onCreate (through loadBannerAd or init) inflates the layout
     * with the fragment's own layoutInflater. onCreateView later returns this same instance and
     * ignores its inflater argument.
     */
    private val binding: FragmentLanguageBinding by lazy {
        FragmentLanguageBinding.inflate(layoutInflater)
    }
    /**
     * Holds the language code the user has tapped but not yet applied. It starts as "en" and init
     * overwrites it from preferences.
     */
    private var selectedLanguage = "en"
    /**
     * Holds the code stored in preferences when the screen opened. Continue refuses to apply a
     * selection equal to it and shows a toast instead.
     */
    private var alreadysetLanguage = "en"
    /**
     * Becomes true only in the banner success callback and false on failure or when banners are
     * disabled. appOpenCalled does nothing while it is false.
     */
    private var isBannerLoaded = false
    /**
     * For premium users every ad view is hidden here, and the guideline moves to 99% of the
     * parent, the same value used when native ads are turned off. Non-premium ad views were
     * already set up in onCreate, because binding exists from then on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //premium ui logic
        if (Constants.IS_PREMIUM) {
            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
            binding.guideline.setGuidelinePercent(.99f)
        }
        return binding.root
    }

    /**
     * Requests a banner only when the remote flag allows it. The first callback swaps the loading
     * view for the banner and sets isBannerLoaded. The second callback shows the loading view
     * instead, hides the banner and clears the flag. When the flag is off, both views are hidden.
     */
    private fun loadBannerAd() {
        if (RemoteAds.LANGUAGE_SCREEN_BANNER_AD_VISIBILITY) {
            Constants.adMob.createBannerAd(
                binding.frameLayoutBanner,
                requireActivity(),
                {
                    binding.bannerAdLoadingView.invisible()
                    binding.frameLayoutBanner.show()
                    isBannerLoaded = true
                },
                {
                    binding.bannerAdLoadingView.show()
                    binding.frameLayoutBanner.hide()
                    isBannerLoaded = false
                }
            )
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
            isBannerLoaded = false
        }
    }

    /**
     * Premium users skip all ad loading here. init and setupListener run for everyone, and since
     * they touch binding, this is where the layout is actually inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Constants.IS_PREMIUM) {
            loadBannerAd()
            if (RemoteAds.LANGUAGE_SCREEN_NATIVE_AD_VISIBILITY) {
                loadNativeAds()
            } else {
                binding.nativeAdView.hide()
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.hide()
                binding.guideline.setGuidelinePercent(.99f)
            }
        }

        init()
        setupListener()
    }

    /**
     * Public so the host can forward a back press; it pops this fragment off the navigation stack,
     * the same as tapping the back icon.
     */
    fun onBackPress() {
        findNavController().popBackStack()
    }

    /**
     * A shimmer matching the chosen size runs until the load callbacks either hide it and show the
     * ad, or hide both. The small variant also moves the guideline to 85% of the parent, while the
     * large variant leaves the guideline at its layout value.
     */
    private fun loadNativeAds() {
        if (RemoteAds.LANGUAGE_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
            binding.apply {
                nativeAdShimmer.show()
                nativeAdShimmerSmall.hide()
                nativeAdShimmer.startShimmer()
            }
            Constants.adMob.loadNativeAdLarge(
                binding.nativeAdView,
                {
                    binding.apply {
                        nativeAdShimmer.hide()
                        nativeAdView.show()
                    }
                },
                {
                    binding.apply {
                        nativeAdShimmer.hide()
                        nativeAdView.hide()
                    }
                },
                "YOUR_NATIVE_AD_UNIT_ID"
            )
        } else {
            binding.apply {
                guideline.setGuidelinePercent(.85f)
                nativeAdShimmerSmall.show()
                nativeAdShimmer.hide()
                nativeAdShimmerSmall.startShimmer()
            }
            Constants.adMob.loadNativeAdSmall(
                binding.nativeAdView,
                {
                    binding.apply {
                        nativeAdShimmerSmall.hide()
                        nativeAdView.show()
                    }
                },
                {
                    binding.apply {
                        nativeAdShimmerSmall.hide()
                        nativeAdView.hide()
                    }
                },
                "YOUR_NATIVE_AD_UNIT_ID"
            )
        }
    }

    /**
     * Both fields start from the same stored value, with "en" as the default. So until a different
     * row is tapped, Continue only shows the "already selected" toast.
     */
    private fun init() {
        alreadysetLanguage =
            Constants.preferenceHelper.getString("selectedLanguageKey", "en").toString()

        selectedLanguage =
            Constants.preferenceHelper.getString("selectedLanguageKey", "en").toString()
        checkSelectedLanguage()
    }

    /**
     * Sets the selected drawable on the icon for the stored code only; a code outside these twelve
     * marks no icon at all.
     */
    private fun checkSelectedLanguage() {
        when (alreadysetLanguage) {
            "bn" -> {
                binding.imageViewCheckBangla.setImageResource(R.drawable.ic_icon_language_selected)
            }

            "de" -> {
                binding.imageViewCheckGerman.setImageResource(R.drawable.ic_icon_language_selected)
            }

            "en" -> {
                binding.imageViewCheckEnglish.setImageResource(R.drawable.ic_icon_language_selected)
            }

            "es" -> {
                binding.imageViewCheckSpanish.setImageResource(R.drawable.ic_icon_language_selected)
            }

            "fr" -> {
                binding.imageViewCheckFrance.setImageResource(R.drawable.ic_icon_language_selected)
            }

            "hi" -> {
                binding.imageViewCheckHindi.setImageResource(R.drawable.ic_icon_language_selected)
            }

            "in" -> {
                binding.imageViewCheckIndonesia.setImageResource(R.drawable.ic_icon_language_selected)
            }

            "ja" -> {
                binding.imageViewCheckJapanese.setImageResource(R.drawable.ic_icon_language_selected)
            }

            "nl" -> {
                binding.imageViewCheckDutch.setImageResource(R.drawable.ic_icon_language_selected)
            }

            "pt" -> {
                binding.imageViewCheckPortugal.setImageResource(R.drawable.ic_icon_language_selected)
            }

            "tr" -> {
                binding.imageViewCheckTurkey.setImageResource(R.drawable.ic_icon_language_selected)
            }

            "zh" -> {
                binding.imageViewCheckChinese.setImageResource(R.drawable.ic_icon_language_selected)
            }
        }
    }

    /**
     * Each row handler first clears all twelve icons through unSelectedAll, so after any tap
     * exactly one icon shows as selected. For example, tapping Hindi, then Dutch, leaves only the
     * Dutch icon marked and selectedLanguage as "nl".
     */
    private fun setupListener() {
        binding.apply {
            imageViewBack.listen {
                onBackPress()
            }
            buttonContinue.listen {
                // Compares the codes as plain strings, so re-tapping the language applied on entry
                // and pressing Continue just shows the toast.
                if (alreadysetLanguage == selectedLanguage) {
                    this@LanguageFragment.showToast("language already selected")
                } else {
                    setLocale(selectedLanguage)
                }
            }
            constraintLayoutFrance.listen {
                unSelectedAll()
                selectedLanguage = "fr"
                imageViewCheckFrance.setImageResource(R.drawable.ic_icon_language_selected)
            }
            constraintLayoutEnglish.listen {
                unSelectedAll()
                selectedLanguage = "en"
                imageViewCheckEnglish.setImageResource(R.drawable.ic_icon_language_selected)
            }
            constraintLayoutSpanish.listen {
                unSelectedAll()
                selectedLanguage = "es"
                imageViewCheckSpanish.setImageResource(R.drawable.ic_icon_language_selected)
            }
            constraintLayoutGerman.listen {
                unSelectedAll()
                selectedLanguage = "de"
                imageViewCheckGerman.setImageResource(R.drawable.ic_icon_language_selected)
            }
            constraintLayoutChinese.listen {
                unSelectedAll()
                selectedLanguage = "zh"
                imageViewCheckChinese.setImageResource(R.drawable.ic_icon_language_selected)
            }
            constraintLayoutHindi.listen {
                unSelectedAll()
                selectedLanguage = "hi"
                imageViewCheckHindi.setImageResource(R.drawable.ic_icon_language_selected)
            }
            constraintLayoutJapanese.listen {
                unSelectedAll()
                selectedLanguage = "ja"
                imageViewCheckJapanese.setImageResource(R.drawable.ic_icon_language_selected)
            }
            constraintLayoutTurkey.listen {
                unSelectedAll()
                selectedLanguage = "tr"
                imageViewCheckTurkey.setImageResource(R.drawable.ic_icon_language_selected)
            }
            constraintLayoutPortugal.listen {
                unSelectedAll()
                selectedLanguage = "pt"
                imageViewCheckPortugal.setImageResource(R.drawable.ic_icon_language_selected)
            }
            constraintLayoutBangla.listen {
                unSelectedAll()
                selectedLanguage = "bn"
                imageViewCheckBangla.setImageResource(R.drawable.ic_icon_language_selected)
            }
            constraintLayoutIndonesia.listen {
                unSelectedAll()
                selectedLanguage = "in"
                imageViewCheckIndonesia.setImageResource(R.drawable.ic_icon_language_selected)
            }
            constraintLayoutDutch.listen {
                unSelectedAll()
                selectedLanguage = "nl"
                imageViewCheckDutch.setImageResource(R.drawable.ic_icon_language_selected)
            }
        }
    }

    /**
     * Both global flags are set and the choice is saved before setApplicationLocales, since that
     * call may recreate the activity; navigation to home follows. The saved value is
     * selectedLanguage, which equals the language argument at the only call site.
     */
    private fun setLocale(language: String) {
        Constants.LANGUAGE_CHANGED_LOAD_NATIVE_AD = true
        Constants.IS_LANGUAGE_CHANGE_OR_INTERSTITIAL_RUNNING = true
        Constants.preferenceHelper.putString("selectedLanguageKey", selectedLanguage)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(Locale.forLanguageTag(language)))
        routeTo(R.id.action_languageFragment_to_homeFragment)
    }

    /**
     * Resets every one of the twelve check icons to the unselected drawable; the row handlers then
     * mark the single chosen icon.
     */
    private fun unSelectedAll() {
        binding.apply {
            imageViewCheckEnglish.setImageResource(R.drawable.ic_icon_language_unselected)
            imageViewCheckFrance.setImageResource(R.drawable.ic_icon_language_unselected)
            imageViewCheckSpanish.setImageResource(R.drawable.ic_icon_language_unselected)
            imageViewCheckGerman.setImageResource(R.drawable.ic_icon_language_unselected)
            imageViewCheckChinese.setImageResource(R.drawable.ic_icon_language_unselected)
            imageViewCheckHindi.setImageResource(R.drawable.ic_icon_language_unselected)
            imageViewCheckJapanese.setImageResource(R.drawable.ic_icon_language_unselected)
            imageViewCheckTurkey.setImageResource(R.drawable.ic_icon_language_unselected)
            imageViewCheckPortugal.setImageResource(R.drawable.ic_icon_language_unselected)
            imageViewCheckBangla.setImageResource(R.drawable.ic_icon_language_unselected)
            imageViewCheckIndonesia.setImageResource(R.drawable.ic_icon_language_unselected)
            imageViewCheckDutch.setImageResource(R.drawable.ic_icon_language_unselected)
        }
    }

    /**
     * With a loaded banner, true hides the banner and false shows it again. If no banner has
     * loaded, neither value changes the views. Example: after a successful load,
     * appOpenCalled(true) hides frameLayoutBanner and appOpenCalled(false) restores it.
     */
    fun appOpenCalled(value: Boolean) {
        if (isBannerLoaded && value == true) {
            binding.frameLayoutBanner.hide()
        } else {
            if (isBannerLoaded && value == false) {
                binding.frameLayoutBanner.show()
            }
        }
    }


}
