// Stand-in for the QuadFlask colour picker's com.flask.colorpicker.ColorPickerView.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid of colour swatches: one column per hue step ({@code density} of them), rows from light
 * to dark, and a last row of greys. A tap picks a swatch; the picked colour fills the strip below.
 */
public class ColorPickerView extends View {

    /**
     * Only FLOWER is defined, and nothing in this stub reads it, unlike the library, which also
     * offers CIRCLE and draws either as a colour wheel.
     */
    public enum WHEEL_TYPE {
        FLOWER
    }

    /** Saturation and value of each hue row. */
    private static final float[][] HUE_ROWS = {
            {0.25f, 1f}, {0.5f, 1f}, {1f, 1f}, {1f, 0.75f}, {1f, 0.5f}
    };

    private final int columns;
    private final int[] swatches;
    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor;

    /**
     * Where the library draws a wheel, density here is the number of swatch columns, at least 2:
     * density 8 gives hues 0, 45, ... 315 degrees, and a grey row of 255, 219, ... 0.
     */
    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        columns = Math.max(2, density);
        int rows = HUE_ROWS.length + 1;
        swatches = new int[columns * rows];
        for (int r = 0; r < HUE_ROWS.length; r++) {
            for (int c = 0; c < columns; c++) {
                float hue = 360f * c / columns;
                swatches[r * columns + c] = Color.HSVToColor(new float[]{hue, HUE_ROWS[r][0], HUE_ROWS[r][1]});
            }
        }
        for (int c = 0; c < columns; c++) {
            int grey = Math.round(255f * (columns - 1 - c) / (columns - 1));
            swatches[HUE_ROWS.length * columns + c] = Color.rgb(grey, grey, grey);
        }
        selectedColor = initialColor;
        mark.setStyle(Paint.Style.STROKE);
        mark.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    private int rows() {
        return swatches.length / columns;
    }

    private float cellSize() {
        return (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = Math.round(columns * 32 * getResources().getDisplayMetrics().density);
        }
        float cell = (float) (width - getPaddingLeft() - getPaddingRight()) / columns;
        int height = Math.round(cell * (rows() + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellSize();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < swatches.length; i++) {
            float x = left + (i % columns) * cell;
            float y = top + (float) (i / columns) * cell;
            fill.setColor(swatches[i]);
            canvas.drawRect(x, y, x + cell, y + cell, fill);
            if (swatches[i] == selectedColor) {
                mark.setColor(Color.luminance(selectedColor) > 0.5f ? Color.BLACK : Color.WHITE);
                float inset = mark.getStrokeWidth();
                canvas.drawRect(x + inset, y + inset, x + cell - inset, y + cell - inset, mark);
            }
        }
        fill.setColor(selectedColor);
        float stripTop = top + rows() * cell;
        canvas.drawRect(left, stripTop + cell / 4f, left + columns * cell, stripTop + cell, fill);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = cellSize();
            int column = (int) ((event.getX() - getPaddingLeft()) / cell);
            int row = (int) ((event.getY() - getPaddingTop()) / cell);
            // Only a listed swatch can be picked, not a shade between them as on the library's
            // wheel; taps on the colour strip or the padding change nothing.
            if (cell > 0 && column >= 0 && column < columns && row >= 0 && row < rows()) {
                selectedColor = swatches[row * columns + column];
                invalidate();
                for (OnColorSelectedListener listener : listeners) {
                    listener.onColorSelected(selectedColor);
                }
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
