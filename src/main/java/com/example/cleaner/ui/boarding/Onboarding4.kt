/*
 * Last onboarding page, where the finish button and skip both leave onboarding the same way. Each
 * first stores isOnboardingDone as true through Constants.preferenceHelper. It then goes home when
 * Constants.IS_PREMIUM is set, or sets Constants.firstTime and goes to the premium screen. It is
 * the only one of the four pages that writes that preference.
 */
package com.example.cleaner.ui.boarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentOnboarding4Binding

class Onboarding4 : Fragment() {

    private val binding by lazy {
        FragmentOnboarding4Binding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupListener()
    }

    private fun setupListener() {
        binding.fabOnboarding4.listen {
            // Written before routing, so completion is recorded whichever destination follows.
            Constants.preferenceHelper.putBoolean("isOnboardingDone", true)
            if (Constants.IS_PREMIUM) {
                routeTo(R.id.action_onboarding4_to_homeFragment)
            } else {
                Constants.firstTime = true
                routeTo(R.id.action_onboarding4_to_premiumFragment)
            }
        }

        binding.imageViewSkip.listen {
            // Skip on this page counts as finishing. Skip on the earlier pages leaves the flag
            // unwritten.
            Constants.preferenceHelper.putBoolean("isOnboardingDone", true)
            if (Constants.IS_PREMIUM) {
                routeTo(R.id.action_onboarding4_to_homeFragment)
            } else {
                Constants.firstTime = true
                routeTo(R.id.action_onboarding4_to_premiumFragment)
            }
        }
    }
}
