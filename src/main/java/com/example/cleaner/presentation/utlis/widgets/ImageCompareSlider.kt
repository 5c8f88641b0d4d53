/*
 * The view inflates its layout into itself and takes optional drawables from XML attributes once,
 * in init. A single fraction, position, drives the display. onLayout and each touch call
 * applyPosition, which turns the fraction into a pixel x, clips the foreground to the strip left
 * of x and centres the bar and icon on x.
 */
package com.example.cleaner.presentation.utlis.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.bramerel.enhancer.ai.unblur.cleaner.R

/**
 * Before/after view: foregroundImage covers backgroundImage up to the slider and is cut off there,
 * so dragging the slider across uncovers one image over the other.
 */
class ImageCompareSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val backgroundImage: ImageView
    val foregroundImage: ImageView
    private val sliderBar: View
    private val sliderImage: ImageView

    /** The slider's place as a fraction of the width, 0 (left) to 1 (right). */
    private var position = 0.5f

    init {
        LayoutInflater.from(context).inflate(R.layout.image_compare_slider, this, true)
        backgroundImage = findViewById(R.id.background_image)
        foregroundImage = findViewById(R.id.foreground_image)
        sliderBar = findViewById(R.id.slider_bar)
        sliderImage = findViewById(R.id.slider_image)

        // An attribute not set in XML leaves the drawable the layout already gives that image, and
        // the attributes must be recycled after the last read.
        val styled = context.obtainStyledAttributes(attrs, R.styleable.ImageCompareSlider)
        styled.getDrawable(R.styleable.ImageCompareSlider_background_image)
            ?.let { backgroundImage.setImageDrawable(it) }
        styled.getDrawable(R.styleable.ImageCompareSlider_foreground_image)
            ?.let { foregroundImage.setImageDrawable(it) }
        styled.getDrawable(R.styleable.ImageCompareSlider_slider_icon)
            ?.let { sliderImage.setImageDrawable(it) }
        styled.recycle()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The clip is reapplied on every layout because width and height are known only from here
        // on; before the first layout both are 0.
        applyPosition()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                // Until the view has a width, touches are consumed but the slider stays put, which
                // avoids dividing by zero.
                if (width > 0) {
                    // Touch x is relative to this view and clamped, so dragging past either edge
                    // pins the slider there; for example, x 150 in a 300-pixel view gives 0.5, and
                    // x -20 gives 0.
                    position = (event.x / width).coerceIn(0f, 1f)
                    applyPosition()
                }
                // Returning true for DOWN is what makes the following MOVE events reach this view.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun applyPosition() {
        val x = (width * position).toInt()
        foregroundImage.clipBounds = Rect(0, 0, x, height)
        // Subtracting half the bar's width centres it on x; at 0.5 in a 300-pixel view with a
        // 4-pixel bar, x is 150 and translationX is 148.
        sliderBar.translationX = x - sliderBar.width / 2f
        sliderImage.translationX = x - sliderImage.width / 2f
    }
}
