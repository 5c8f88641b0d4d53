/*
 * First onboarding page: its next button moves to the second page, and its skip button leaves
 * onboarding. Skip goes to the home screen when Constants.IS_PREMIUM is set, and otherwise sets
 * Constants.firstTime and goes to the premium screen. The view binding is built lazily and first
 * touched in onCreate, so every onCreateView of this instance returns the same view.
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
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentOnboarding1Binding

class Onboarding1 : Fragment() {

    /**
     * Inflated without a parent, so onCreateView never uses its container argument.
     */
    private val binding by lazy {
        FragmentOnboarding1Binding.inflate(layoutInflater)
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

    private fun setupListener(){
        binding.fabOnboarding1.listen {
            routeTo(R.id.action_onboarding1_to_onboarding2)
        }
        binding.imageViewSkip.listen {
            if(Constants.IS_PREMIUM){
                routeTo(R.id.action_onboarding1_to_homeFragment)
            }else{
                Constants.firstTime=true
                routeTo(R.id.action_onboarding1_to_premiumFragment)
            }
        }
    }
}
