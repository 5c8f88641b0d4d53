// Stand-in for the PhotoFilter library's com.uvstudio.him.photofilterlibrary.PhotoFilter.
package com.uvstudio.him.photofilterlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** Colour filters: each method returns a new bitmap, the input with one colour transform applied. */
public class PhotoFilter {

    public PhotoFilter() {
    }

    /** Greyscale. */
    public Bitmap one(Context context, Bitmap bitmap) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0f);
        return apply(bitmap, m);
    }

    /** Sepia. */
    public Bitmap two(Context context, Bitmap bitmap) {
        return apply(bitmap, new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Warm: more red, less blue. */
    public Bitmap five(Context context, Bitmap bitmap) {
        ColorMatrix m = new ColorMatrix();
        m.setScale(1.15f, 1.05f, 0.85f, 1f);
        return apply(bitmap, m);
    }

    /** Cool: more blue, less red. */
    public Bitmap six(Context context, Bitmap bitmap) {
        ColorMatrix m = new ColorMatrix();
        m.setScale(0.85f, 1f, 1.2f, 1f);
        return apply(bitmap, m);
    }

    /** High contrast. */
    public Bitmap seven(Context context, Bitmap bitmap) {
        return apply(bitmap, contrast(1.5f));
    }

    /** Brighter. */
    public Bitmap eight(Context context, Bitmap bitmap) {
        return apply(bitmap, new ColorMatrix(new float[]{
                1, 0, 0, 0, 40,
                0, 1, 0, 0, 40,
                0, 0, 1, 0, 40,
                0, 0, 0, 1, 0}));
    }

    /** Vivid: stronger saturation. */
    public Bitmap ten(Context context, Bitmap bitmap) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(1.8f);
        return apply(bitmap, m);
    }

    /** Faded: weaker saturation, lifted blacks. */
    public Bitmap eleven(Context context, Bitmap bitmap) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0.45f);
        m.postConcat(new ColorMatrix(new float[]{
                0.85f, 0, 0, 0, 35,
                0, 0.85f, 0, 0, 35,
                0, 0, 0.85f, 0, 35,
                0, 0, 0, 1, 0}));
        return apply(bitmap, m);
    }

    /** Negative. */
    public Bitmap twelve(Context context, Bitmap bitmap) {
        return apply(bitmap, new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}));
    }

    /** Vintage: half sepia, softer contrast, a yellow cast. */
    public Bitmap thirteen(Context context, Bitmap bitmap) {
        ColorMatrix m = new ColorMatrix(new float[]{
                0.70f, 0.38f, 0.09f, 0, 0,
                0.17f, 0.84f, 0.08f, 0, 0,
                0.14f, 0.27f, 0.57f, 0, 0,
                0, 0, 0, 1, 0});
        m.postConcat(contrast(0.85f));
        return apply(bitmap, m);
    }

    /** Hue shift: red to green, green to blue, blue to red. */
    public Bitmap fourteen(Context context, Bitmap bitmap) {
        return apply(bitmap, new ColorMatrix(new float[]{
                0, 0, 1, 0, 0,
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Black and white with strong contrast. */
    public Bitmap fifteen(Context context, Bitmap bitmap) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0f);
        m.postConcat(contrast(1.8f));
        return apply(bitmap, m);
    }

    /** Green-magenta cross process: greens and blues lifted, reds held back. */
    public Bitmap sixteen(Context context, Bitmap bitmap) {
        return apply(bitmap, new ColorMatrix(new float[]{
                0.9f, 0, 0, 0, 0,
                0, 1.15f, 0, 0, 10,
                0, 0, 0.8f, 0, 40,
                0, 0, 0, 1, 0}));
    }

    /** Scales each channel's distance from mid-grey. */
    private static ColorMatrix contrast(float amount) {
        float offset = 128f * (1f - amount);
        return new ColorMatrix(new float[]{
                amount, 0, 0, 0, offset,
                0, amount, 0, 0, offset,
                0, 0, amount, 0, offset,
                0, 0, 0, 1, 0});
    }

    private static Bitmap apply(Bitmap source, ColorMatrix matrix) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0f, 0f, paint);
        return result;
    }
}
