// Stand-in for the imagedrawing sticker module's com.selmeno.imagedrawing.sticker.DrawableSticker.
package com.selmeno.imagedrawing.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A sticker showing a drawable at its intrinsic size (nothing when the drawable is null). */
public class DrawableSticker extends Sticker {

    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return drawable != null ? Math.max(0, drawable.getIntrinsicWidth()) : 0;
    }

    @Override
    public int getHeight() {
        return drawable != null ? Math.max(0, drawable.getIntrinsicHeight()) : 0;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
    }
}
