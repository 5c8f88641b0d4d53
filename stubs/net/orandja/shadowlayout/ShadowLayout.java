// Stand-in for the orandja ShadowLayout library's net.orandja.shadowlayout.ShadowLayout.
package net.orandja.shadowlayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws a shadow of its children under them: their alpha silhouette, tinted
 * with {@code shadow_color}, shifted by {@code shadow_x_shift}/{@code shadow_y_shift} and blurred
 * by {@code shadow_radius} (shifts and radius in dp).
 */
public class ShadowLayout extends FrameLayout {

    private float shadowXShift;
    private float shadowYShift;
    private int shadowColor = Color.BLACK;
    private float shadowRadius;

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap content;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library's ShadowLayout, which takes its shadow settings from the shadow_* XML
     * attributes, this stub reads nothing from attrs. A layout therefore starts with no shift, no
     * blur and a black shadow until the setters are called.
     */
    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getShadow_x_shift() {
        return shadowXShift;
    }

    public void setShadow_x_shift(float shift) {
        shadowXShift = shift;
        invalidate();
    }

    public float getShadow_y_shift() {
        return shadowYShift;
    }

    public void setShadow_y_shift(float shift) {
        shadowYShift = shift;
        invalidate();
    }

    public int getShadow_color() {
        return shadowColor;
    }

    public void setShadow_color(int color) {
        shadowColor = color;
        invalidate();
    }

    public float getShadow_radius() {
        return shadowRadius;
    }

    public void setShadow_radius(float radius) {
        shadowRadius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        if (content == null || content.getWidth() != width || content.getHeight() != height) {
            content = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        content.eraseColor(Color.TRANSPARENT);
        super.dispatchDraw(new Canvas(content));

        float density = getResources().getDisplayMetrics().density;
        Bitmap silhouette = content.extractAlpha();
        shadowPaint.setColor(shadowColor);
        shadowPaint.setMaskFilter(shadowRadius > 0
                ? new BlurMaskFilter(shadowRadius * density, BlurMaskFilter.Blur.NORMAL) : null);
        canvas.drawBitmap(silhouette, shadowXShift * density, shadowYShift * density, shadowPaint);
        silhouette.recycle();
        canvas.drawBitmap(content, 0f, 0f, null);
    }
}
