/*
 * Second onboarding page, built like the first: next goes to the third page, and skip chooses
 * between home and the premium screen based on Constants.IS_PREMIUM. It also loads a before/after
 * image pair into the slider. onCreate runs init and then setupListener, and both touch the lazy
 * binding, so the view is inflated and filled before onCreateView returns it.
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
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentOnboarding2Binding

class Onboarding2 : Fragment() {

    private val binding by lazy {
        FragmentOnboarding2Binding.inflate(layoutInflater)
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
        init()
        setupListener()
    }

    private fun setupListener() {
        binding.fabOnboarding2.listen {
            routeTo(R.id.action_onboarding2_to_onboarding3)
        }
        binding.imageViewSkip.listen {
            if (Constants.IS_PREMIUM) {
                routeTo(R.id.action_onboarding2_to_homeFragment)
            } else {
                // Set only on the non-premium path, just before routing to the premium screen.
                Constants.firstTime = true
                routeTo(R.id.action_onboarding2_to_premiumFragment)
            }
        }
    }

    private fun init() {
        // The after image goes behind and the before image sits in front.
        binding.beforeAfterSlider.backgroundImage.setImageResource(R.drawable.afteronboarding2)
        binding.beforeAfterSlider.foregroundImage.setImageResource(R.drawable.beforeonboarding2)
    }
}
