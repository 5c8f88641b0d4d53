// Stand-in for the BeforeAfterSlider library's com.github.developer__.BeforeAfterSlider.
package com.github.developer__;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A before/after comparison view; the code only ever declares it in a layout. */
public class BeforeAfterSlider extends View {

    public BeforeAfterSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
