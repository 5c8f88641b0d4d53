// Stand-in for the imagedrawing sticker module's com.selmeno.imagedrawing.sticker.StickerView.
package com.selmeno.imagedrawing.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds stickers over its children. A new sticker is placed in the centre (scaled down to fit)
 * and selected; a touch selects the sticker under it, brings it to the front and drags it. The
 * selected sticker has a border until {@link #showToggle()} hides it.
 */
public class StickerView extends FrameLayout {

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<Sticker> unplaced = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Sticker current;
    private boolean showBorder = true;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setAlpha(160);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    public StickerView addSticker(Sticker sticker) {
        stickers.add(sticker);
        current = sticker;
        showBorder = true;
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        } else {
            unplaced.add(sticker);
        }
        invalidate();
        return this;
    }

    /** Hides the selection border, so that a picture of the view shows the stickers alone. */
    public void showToggle() {
        showBorder = false;
        invalidate();
    }

    private void place(Sticker sticker) {
        float width = sticker.getWidth();
        float height = sticker.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.min(1f, Math.min(getWidth() / width, getHeight() / height));
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - width * scale) / 2f,
                (getHeight() - height * scale) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            for (Sticker sticker : unplaced) {
                place(sticker);
            }
            unplaced.clear();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            if (!unplaced.contains(sticker)) {
                canvas.save();
                canvas.concat(sticker.getMatrix());
                sticker.draw(canvas);
                canvas.restore();
            }
        }
        if (showBorder && current != null && !unplaced.contains(current)) {
            canvas.drawRect(current.getMappedBound(), borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = null;
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        current = stickers.remove(i);
                        stickers.add(current);
                        break;
                    }
                }
                showBorder = current != null;
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return current != null;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.getMatrix().postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
