/*
 * A ScrollView whose scrolling can be switched off. Once it is given a premium-screen binding, it
 * also resets that binding's nested scroll view to wrap its content on every drag move.
 */
package com.example.cleaner.presentation.utlis.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ScrollView

import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentPremiumBinding

class CustomScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private var isScrollable = true
    private var binding: FragmentPremiumBinding? = null

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            // Each new press that reaches here turns scrolling back on, so
            // setScrollingEnabled(false) only holds until the next touch down.
            MotionEvent.ACTION_DOWN -> isScrollable = true
            MotionEvent.ACTION_MOVE -> {
                // Let the nested scroll view wrap its content while dragging
                val params = binding?.nestedScrollView?.layoutParams
                if (params != null) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // Until setBinding is called, binding is null and this move branch changes
                // nothing.
                binding?.nestedScrollView?.layoutParams = params
            }
        }
        // When scrolling is disabled, returning false without calling super leaves the event
        // unconsumed, so the view does not scroll.
        return if (isScrollable) super.onTouchEvent(motionEvent) else false
    }

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        return if (isScrollable) super.onInterceptTouchEvent(motionEvent) else false
    }

    fun setBinding(binding: FragmentPremiumBinding) {
        this.binding = binding
    }

    fun setScrollingEnabled(enabled: Boolean) {
        isScrollable = enabled
    }
}
