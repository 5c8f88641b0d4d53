/*
 * A language picker shown during onboarding. Tapping one of twelve language rows marks that row's
 * check icon and stores a code in selectedLanguage. Pressing continue applies that code as the
 * app-wide locale through AppCompatDelegate, saves it with an onboarding-done flag through
 * Constants.preferenceHelper, and then navigates on. All view work happens on a lazily inflated
 * binding, which is first touched in onCreate, before onCreateView returns its root. Back-button
 * and ad views in the layout stay hidden on this screen.
 */
package com.example.cleaner.presentation.fragments.boarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentLanguageBinding
import java.util.Locale

class SplashLanguageFragment : Fragment() {

    /**
     * Kept from onAttach.
     */
    private lateinit var mContext: Context

    override fun onAttach(context: Context) {
        mContext = context
        super.onAttach(context)
    }

    /**
     * Inflated without a parent the first time it is read, which is init() during onCreate.
     * onCreateView returns this same instance, so the listeners attached earlier stay on the views
     * that are shown.
     */
    private val binding by lazy { FragmentLanguageBinding.inflate(layoutInflater) }

    /**
     * Starts as "en" to match the English check that init() sets, so pressing continue without
     * tapping a row applies English.
     */
    private var selectedLanguage = "en"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Both calls work only on the binding, so they can run here, before any view has been
     * returned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()
        setupListener()
    }

    private fun init() {


        // Puts the guideline at 99% of the parent along its axis, so views constrained to it reach
        // almost to that edge.
        binding.guideline.setGuidelinePercent(0.99f)
        binding.imageViewBack.hide()
        // Marks English because it is the default in selectedLanguage.
        binding.imageViewCheckEnglish.setImageResource(R.drawable.ic_icon_language_selected)
        binding.nativeAdView.hide()
        binding.nativeAdShimmer.hide()
        binding.nativeAdShimmerSmall.hide()
        binding.bannerAdLoadingView.hide()
        binding.frameLayoutBanner.hide()

    }

    private fun setupListener() {
        // Applies the locale first, then persists the choice and the onboarding flag, and then
        // navigates. The saved code is exactly the string that was passed to setLocale.
        binding.buttonContinue.listen {

            setLocale(selectedLanguage)
            Constants.preferenceHelper.putString(
                "selectedLanguageKey",
                selectedLanguage
            )
            Constants.preferenceHelper.putBoolean(
                "isOnboardingDone",
                true
            )
            // The onboarding pages follow; they end on the premium screen or home.
            routeTo(R.id.action_splashLanguageFragment_to_onboarding1)

        }
        // Each row handler clears all twelve checks before marking its own, so only one row is
        // ever shown as selected. Tapping the selected row again leaves it selected.
        binding.constraintLayoutFrance.listen {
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
            // "in" is the older ISO 639 code for Indonesian, which Android also uses for values-in
            // resource folders.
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
     * Sets the shared flag before changing locales, so it is already true when the new locale
     * takes effect. forLanguageTag on a bare two-letter code gives a locale with no region. For
     * example, "pt" gives Portuguese with no country, so resources match on language alone.
     */
    private fun setLocale(language: String) {
        Constants.IS_LANGUAGE_CHANGE_OR_INTERSTITIAL_RUNNING = true

        val locale = Locale.forLanguageTag(language)
        val appLocale: LocaleListCompat = LocaleListCompat.create(locale)
        AppCompatDelegate.setApplicationLocales(appLocale)
    }

    /**
     * Resets the check icon of every row. Each row's handler calls this before it sets its own
     * icon.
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
