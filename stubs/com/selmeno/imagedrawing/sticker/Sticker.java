// Stand-in for the imagedrawing sticker module's com.selmeno.imagedrawing.sticker.Sticker.
package com.selmeno.imagedrawing.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/** Something a {@link StickerView} holds: content of a given size, placed by a matrix. */
public abstract class Sticker {

    private final Matrix matrix = new Matrix();

    /** The sticker's own width, before its matrix. */
    public abstract int getWidth();

    /** The sticker's own height, before its matrix. */
    public abstract int getHeight();

    /** Draws the content into (0, 0, width, height); the caller has applied the matrix. */
    public abstract void draw(Canvas canvas);

    public Matrix getMatrix() {
        return matrix;
    }

    /** Where the sticker lies in its view. */
    public RectF getMappedBound() {
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bound);
        return bound;
    }

    /** Whether the point (in view coordinates) is on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
