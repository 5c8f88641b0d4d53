/*
 * Shows a premium purchase screen. It fills in prices cached in preferences and lets the user pick
 * a monthly or lifetime product ID, which it passes to GooglePurchase when continue is tapped.
 * onCreate wires everything through the lazily inflated binding, so views are configured before
 * onCreateView returns their root. A parent scroll view and an inner NestedScrollView share the
 * scrollY field: the scroll listener records the parent offset and pins it at imageView5, while
 * the touch listener resizes the inner view from that offset. Back presses and purchase completion
 * both either route home or pop the back stack, depending on whether the screen came from the
 * splash flow.
 */
package com.example.cleaner.ui.premium

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.aiphotoenhancerandavatar.listener.OnPurchaseItemUpdate
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.utlis.GooglePurchase
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.value
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentPremiumBinding

class PremiumFragment : Fragment(), OnPurchaseItemUpdate {

    /**
     * The first access happens in onCreate, before onCreateView, and every later access reuses the
     * same views.
     */
    private val binding: FragmentPremiumBinding by lazy { FragmentPremiumBinding.inflate(layoutInflater) }
    private var isFromSplash: Boolean = false
    /**
     * Starts on the monthly product to match the default checked package; the two package tap
     * handlers overwrite it.
     */
    private var selectedPackage = "sku_aiimage_monthly"
    /**
     * Parent scroll offset written by scrollListener and read by the touch listener when it sizes
     * the inner view.
     */
    private var scrollY = 0
    private var nestedScrollY = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.textViewLifetime.isSelected = true
        binding.textViewMonthly.isSelected = true



        return binding.root
    }

    /**
     * setBinding hands the binding to the parent scroll view before the scroll and touch listeners
     * that depend on it are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        showGradientOnTextView()
        getPrices()
        setupArgument()
        setupListener()
        onBackPress()
        binding.scrollViewParent.setBinding(binding)
        nestedScrollTouchListener()
        scrollListener()

    }

    private fun init() {
        // Stays true while this screen is open; onBack clears it.
        Constants.IS_LANGUAGE_CHANGE_OR_INTERSTITIAL_RUNNING = true
        checkGoogleBillingInit()
    }

    private fun nestedScrollTouchListener() {

        // Each touch stops the parent from intercepting and sets the inner height to screen height
        // minus its top plus scrollY, for example 2000 - 1200 + 300 = 1100. Returning false leaves
        // the event unconsumed, so the inner view still scrolls.
        binding.nestedScrollView.setOnTouchListener { view, motionEvent ->
            binding.scrollViewParent.requestDisallowInterceptTouchEvent(true)
            val nestedScrollViewTop = binding.nestedScrollView.y.toInt()
            val screenHeight = getScreenHeight()
            val newHeight = screenHeight - nestedScrollViewTop + scrollY
            Log.d("TAG54", "height is=> $newHeight")
            // Set the new height to the NestedScrollView
            val layoutParams = binding.nestedScrollView.layoutParams
            layoutParams.height = newHeight
            binding.nestedScrollView.layoutParams = layoutParams
            false
        }
    }
    private fun scrollListener() {
        // Once the parent scrolls to imageView5's y, it is held there, its scrolling is switched
        // off, and the inner view is made taller. For example, a 2000 screen, a 1200 top and
        // imageView5 at 800 give a height of 1600.
        binding.scrollViewParent.viewTreeObserver.addOnScrollChangedListener {
            val screenHeight = getScreenHeight()
            val nestedScrollViewTop = binding.nestedScrollView.y.toInt()
            binding.scrollViewParent.setBinding(binding)
            scrollY = binding.scrollViewParent.scrollY
            if (scrollY  >= binding.imageView5.y) {
                binding.scrollViewParent.scrollY = binding.imageView5.y.toInt()
                binding.scrollViewParent.setScrollingEnabled(false)
                // Set the new height based on the position of imageView5
                val newHeight = screenHeight - nestedScrollViewTop + binding.imageView5.y
                val layoutParams = binding.nestedScrollView.layoutParams
                layoutParams.height = newHeight.toInt()
                binding.nestedScrollView.layoutParams = layoutParams

            }

        }
    }


    private fun checkGoogleBillingInit() {
        // Billing is set up only when the check returns true; the restore button calls the same
        // init with true instead.
        if (GooglePurchase.checkGoogleBillingInit()) {
            GooglePurchase.initGoogleBilling(false)
        }
    }

    private fun showGradientOnTextView() {
        // The gradient spans the measured text width horizontally and the text size vertically,
        // and CLAMP repeats the edge colours beyond that span.
        val width = binding.imageView7.paint.measureText(binding.imageView7.text.toString())
        val textShader: Shader = LinearGradient(
            0f, 0f, width, binding.imageView7.textSize,
            intArrayOf(
                Color.parseColor("#FFD075"),
                Color.parseColor("#FFFFFF")
            ), null, Shader.TileMode.CLAMP
        )
        binding.imageView7.paint.shader = textShader
    }

    private fun onBackPress() {
        // Registering with the fragment as lifecycle owner removes the callback when the fragment
        // is destroyed, and enabling it lets it replace the default back action.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            })
    }

    private fun setupArgument() = arguments?.let {
        // getBoolean gives false when the key is missing, so the screen is treated as not opened
        // from the splash flow.
        isFromSplash = it.getBoolean("IsSplashRun")
    }

    private fun getPrices() {
        // An empty default means an unsaved price is formatted as an empty string in the label.
        val lifeTimePrice =
            Constants.preferenceHelper.getString(Constants.LIFE_TIME_PRICE_KEY, "")
        val monthlyPrice =
            Constants.preferenceHelper.getString(Constants.MONTHLY_PRICE_KEY, "")
        binding.textViewMonthly.value(getString(R.string.month_cancel_anytime, monthlyPrice.toString()))
        binding.textViewLifetime.value(getString(R.string.lifetime_billed_for_lifetime, lifeTimePrice.toString()))
    }

    private fun setupListener() {
        binding.imageViewContinue.listen {
            // The listener is registered before the billing flow opens, so onPurchaseItem reports
            // back to this fragment.
            GooglePurchase.initListener(this)
            GooglePurchase.openBillingClient(requireActivity(), selectedPackage)
        }
        binding.imageViewBack.listen {
            onBack()
        }
        binding.constraintLayoutLifeTimePackage.listen {
            // The two package handlers mirror each other, so only one package shows the checked
            // background and icon at a time.
            selectedPackage = "sku_aiimage_lifetime"
            binding.imageViewMonthlyBg.setImageResource(R.drawable.ic_premium_uncheck_packge)
            binding.imageViewMonthlyCheckIcon.setImageResource(R.drawable.ic_premium_check_button_unselected)
            binding.imageViewLifeTimeBg.setImageResource(R.drawable.ic_premium_check_packge)
            binding.imageViewLifeTimeCheckIcon.setImageResource(R.drawable.ic_premium_check_button_selected)
        }
        binding.constraintLayoutMonthlyPackage.listen {
            selectedPackage = "sku_aiimage_monthly"
            binding.imageViewMonthlyBg.setImageResource(R.drawable.ic_premium_check_packge)
            binding.imageViewMonthlyCheckIcon.setImageResource(R.drawable.ic_premium_check_button_selected)
            binding.imageViewLifeTimeBg.setImageResource(R.drawable.ic_premium_uncheck_packge)
            binding.imageViewLifeTimeCheckIcon.setImageResource(R.drawable.ic_premium_check_button_unselected)
        }
        binding.textViewPrivacyPolicy.listen {
            openPrivacyPolicyLink()
        }
        binding.textViewUseOfTerm.listen {
            openTermsOfUseLink()
        }
        binding.textViewRestore.listen { GooglePurchase.initGoogleBilling(true) }
    }

    private fun onBack() {
        Constants.IS_LANGUAGE_CHANGE_OR_INTERSTITIAL_RUNNING = false
        // firstTime is cleared here, so later back presses pop the stack instead of routing home.
        if (isFromSplash || Constants.firstTime) {
            Constants.firstTime=false
            routeTo(R.id.action_premiumFragment_to_homeFragment)
        } else findNavController().popBackStack()
    }

    private fun openPrivacyPolicyLink() {
        val url = Constants.PRIVACY_POLICY_LINK
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun openTermsOfUseLink() {
        val url = "https://app-maker.example/terms-conditions/"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onPurchaseItem() {
        // Navigation runs on the UI thread. The toast is posted to the main looper, so it runs
        // after this block finishes.
        requireActivity().runOnUiThread {
            Handler(Looper.getMainLooper()).post {
                showToast(getString(R.string.purchased_successfully))
            }
            // From the splash flow, routing home waits 300 ms; otherwise the stack is popped at
            // once, and firstTime is not checked here.
            if (isFromSplash) {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        routeTo(R.id.action_premiumFragment_to_homeFragment)
                    }, 300
                )

            } else findNavController().popBackStack()
        }
    }

    /**
     * Returns 0 when requireActivity throws because the fragment is not attached, which makes the
     * height calculations rely only on the offsets.
     */
    private fun getScreenHeight(): Int {
        return try {

            val displayMetrics = DisplayMetrics()

            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

            displayMetrics.heightPixels

        } catch (ex: IllegalStateException) {

            ex.printStackTrace()

            0

        }
    }
}
