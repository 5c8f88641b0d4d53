/*
 * Runs a premium purchase screen: it shows stored prices, lets the user pick one of two package
 * ids, and passes that id to GooglePurchase when the user continues. Everything is wired in
 * onCreate, which inflates the lazy binding early. onCreateView then returns that same root view.
 * The fragment registers itself as the OnPurchaseItemUpdate callback just before opening billing,
 * so a later onPurchaseItem can toast and navigate away. The scroll code shares scrollY between a
 * scroll listener and a touch listener. Once the outer scroll view reaches imageView5, that view
 * is pinned and the inner NestedScrollView grows to fill the screen.
 */
package com.example.cleaner.presentation.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.aiphotoenhancerandavatar.listener.OnPurchaseItemUpdate
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.value
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googlePlayBilling.GooglePurchase
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentPremiumBinding

class PremiumFragment : Fragment(), OnPurchaseItemUpdate {

    /**
     * The first access happens in onCreate, through showGradientOnTextView, so the views exist
     * before onCreateView runs and are reused there rather than inflated from its container.
     */
    private val binding: FragmentPremiumBinding by lazy {
        FragmentPremiumBinding.inflate(layoutInflater)
    }

    /**
     * This starts as the monthly id, so tapping continue before choosing a package bills the
     * monthly package; the two package listeners overwrite it.
     */
    private var selectedPackage = "sku_aiimage_monthly"

    private var isFromSplash = false

    /**
     * The scroll listener writes this and the touch listener reads it, so the inner list's height
     * accounts for how far the parent has scrolled.
     */
    private var scrollY = 0;
    private lateinit var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.textViewLifetime.isSelected = true
        binding.textViewMonthly.isSelected = true

        return binding.root
    }

    /**
     * Order matters only in that setupListener reads selectedPackage and isFromSplash lazily at
     * click time, so setupArgument may run before or after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        showGradientOnTextView()
        getPrices()
        setupArgument()
        setupListener()
        binding.scrollViewParent.setBinding(binding)
        nestedScrollTouchListener()
        scrollListener()
    }

    private fun init() {
        Constants.IS_LANGUAGE_CHANGE_OR_INTERSTITIAL_RUNNING = true

        checkGoogleBillingInit()

    }

    private fun nestedScrollTouchListener() {
        // Let the inner list take the touch and stretch it to fill the screen below its top
        binding.nestedScrollView.setOnTouchListener { _, _ ->

            binding.scrollViewParent.requestDisallowInterceptTouchEvent(true)

            // With a screen height of 2000, y = 800 and scrollY = 300, the inner list gets a
            // height of 2000 - 800 + 300 = 1500 px.
            val y = binding.nestedScrollView.y.toInt()
            val parentScroll = getScreenHeight() - y

            val layoutparams = binding.nestedScrollView.layoutParams
            layoutparams.height = parentScroll + scrollY
            binding.nestedScrollView.layoutParams = layoutparams

            false
        }
    }

    private fun scrollListener() {
        // Once the parent has scrolled to imageView5, lock it there and grow the inner list instead
        binding.scrollViewParent.viewTreeObserver.addOnScrollChangedListener(ViewTreeObserver.OnScrollChangedListener {
            val screenHeight = getScreenHeight()
            val nestedY = binding.nestedScrollView.y.toInt()
            binding.scrollViewParent.setBinding(binding)
            scrollY = binding.scrollViewParent.scrollY

            // If imageView5.y is 600 and the parent scrolls to 650, it is snapped back to 600 and
            // locked. With a screen height of 2000 and nestedY of 800, the inner height becomes
            // 2000 - 800 + 600 = 1800.
            if (scrollY >= binding.imageView5.y) {
                binding.scrollViewParent.scrollY = binding.imageView5.y.toInt()
                binding.scrollViewParent.setScrollingEnabled(false)

                val diff = screenHeight - nestedY + binding.imageView5.y
                val layoutparams = binding.nestedScrollView.layoutParams
                layoutparams.height = diff.toInt()
                binding.nestedScrollView.layoutParams = layoutparams
            }



        }.also { scrollChangedListener = it })
    }

    private fun checkGoogleBillingInit() {
        // Billing is initialised with false only when the check returns true; the restore button
        // calls the same init with true regardless of the check.
        if (GooglePurchase.checkGoogleBillingInit()) {
            GooglePurchase.initGoogleBilling(false)
        }
    }

    private fun showGradientOnTextView() {
        // The shader spans from x 0 to the measured text width and from y 0 to the text size;
        // CLAMP repeats the edge colours beyond those bounds.
        val textWidth = binding.imageView7.paint.measureText(binding.imageView7.text.toString())
        val textShader = LinearGradient(
            0f,
            0f,
            textWidth,
            binding.imageView7.textSize,
            intArrayOf(
                Color.parseColor("#FFD075"),
                Color.parseColor("#FFFFFF")
            ), null, Shader.TileMode.CLAMP
        )
        binding.imageView7.paint.shader = textShader
    }

    private fun setupArgument() {
        arguments?.let {
            // A missing IsSplashRun key yields false, and without arguments the field keeps its
            // false default.
            isFromSplash = it.getBoolean("IsSplashRun")
        }
    }

    private fun getPrices() {
        // If nothing has been stored yet, the string defaults are shown; toString turns a null
        // result into the text "null" rather than failing.
        val lifeTimePrice = Constants.preferenceHelper.getString(Constants.LIFE_TIME_PRICE_KEY, "12.99$")
        val monthlyPrice = Constants.preferenceHelper.getString(Constants.MONTHLY_PRICE_KEY, "3.49$")
        binding.textViewMonthly.value(getString(R.string.month_cancel_anytime, monthlyPrice.toString()))
        binding.textViewLifetime.value(
            getString(
                R.string.lifetime_billed_for_lifetime,
                lifeTimePrice.toString()
            )
        )
    }

    private fun setupListener() {

        binding.imageViewContinue.listen {
            // Any exception from registering or opening billing is printed and swallowed, and
            // billing is skipped when the fragment has no activity.
            try {
                GooglePurchase.initListener(this)
                activity?.let {
                    GooglePurchase.openBillingClient(it, selectedPackage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.imageViewBack.listen {
            onBack()
        }


        // Each package tap sets the id and swaps all four drawables, so exactly one package looks
        // checked after any tap.
        binding.constraintLayoutLifeTimePackage.listen {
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

        binding.textViewRestore.listen {
            GooglePurchase.initGoogleBilling(true)
        }


    }

    fun onBack() {
        Constants.IS_LANGUAGE_CHANGE_OR_INTERSTITIAL_RUNNING = false
        // Either global flag sends the user to home and clears both flags, so a second back press
        // pops the stack instead.
        if(Constants.fromSplash || Constants.firstTime){
            Constants.firstTime = false
            Constants.fromSplash = false
            this.routeTo(R.id.action_premiumFragment_to_homeFragment)
        }else {
            findNavController().popBackStack()
        }
    }

    private fun openPrivacyPolicyLink() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Constants.PRIVACY_POLICY_LINK)))
    }

    private fun openTermsOfUseLink() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://publisher.example/terms-conditions/")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPurchaseItem() {
        // The toast is posted to the main looper separately, so navigation is queued after the
        // toast is scheduled; navigation itself runs directly inside runOnUiThread.
        requireActivity().runOnUiThread {
            Handler(Looper.getMainLooper()).post {
                showToast(getString(R.string.purchased_successfully))
            }

            if (isFromSplash){
                // Only the splash path delays navigation by 300 ms. It uses the isFromSplash
                // argument, whereas onBack checks the global flags instead.
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    this.routeTo(R.id.action_premiumFragment_to_homeFragment)
                }, 300)
            }else {
                findNavController().popBackStack()
            }
        }
    }

    override fun onDestroy() {
        // Attaching the view moved the scroll listener to the window's observer, so it is removed
        // there.
        requireActivity().window.decorView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        super.onDestroy()
    }

    private fun getScreenHeight(): Int {
        // When the fragment is not attached, requireActivity throws IllegalStateException and this
        // returns 0. The height calculations above then drop the screen term.
        return try {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            0
        }
    }
}
