// Stand-in for SimpleCropView's com.isseiaoki.simplecropview.CropImageView.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an image with a crop frame over it. The frame is the largest centred rectangle of the
 * crop mode's ratio (the whole image for FREE); cropping cuts that rectangle out of the image.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        FREE(0, 0), SQUARE(1, 1), RATIO_16_9(16, 9), RATIO_9_16(9, 16), RATIO_4_3(4, 3),
        RATIO_3_4(3, 4), CUSTOM(0, 0);

        final int ratioX;
        final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private CropMode cropMode = CropMode.FREE;
    private int customRatioX = 1;
    private int customRatioY = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();
    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        overlayPaint.setColor(0xAA000000);
        overlayPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    public CropMode getCropMode() {
        return cropMode;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    /** Sets the frame to the ratio ratioX:ratioY (crop mode CUSTOM); a zero ratio changes nothing. */
    public void setCustomRatio(int ratioX, int ratioY) {
        if (ratioX == 0 || ratioY == 0) {
            return;
        }
        customRatioX = ratioX;
        customRatioY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    /** The image shown, as a bitmap (drawn from the drawable when that is not a bitmap). */
    public Bitmap getImageBitmap() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        drawable.setBounds(bounds);
        return bitmap;
    }

    /** Turns the image itself by the given angle, clockwise. */
    public void rotateImage(RotateDegrees degrees) {
        Bitmap source = getImageBitmap();
        if (source == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true));
    }

    /**
     * A crop of the image read from {@code sourceUri}, or of the image shown when that is null;
     * the frame has the same place relative to the image either way.
     */
    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(this, sourceUri);
    }

    /** Crops the image shown; the callback is called on the main thread. */
    public void cropAsync(CropCallback callback) {
        cropAsync(null, callback);
    }

    void cropAsync(Uri sourceUri, CropCallback callback) {
        Bitmap source;
        try {
            source = sourceUri != null ? readBitmap(sourceUri) : getImageBitmap();
        } catch (IOException e) {
            mainHandler.post(() -> callback.onError(e));
            return;
        }
        if (source == null) {
            mainHandler.post(() -> callback.onError(new IllegalStateException("No image to crop")));
            return;
        }
        RectF frame = frameFor(source.getWidth(), source.getHeight());
        Bitmap cropped = Bitmap.createBitmap(source, Math.round(frame.left), Math.round(frame.top),
                Math.round(frame.width()), Math.round(frame.height()));
        mainHandler.post(() -> callback.onSuccess(cropped));
    }

    private Bitmap readBitmap(Uri uri) throws IOException {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = in != null ? BitmapFactory.decodeStream(in) : null;
            if (bitmap == null) {
                throw new IOException("Cannot decode " + uri);
            }
            return bitmap;
        }
    }

    /** The crop frame, in the coordinates of an image of the given size. */
    private RectF frameFor(float width, float height) {
        float frameWidth = width;
        float frameHeight = height;
        int ratioX = cropMode == CropMode.CUSTOM ? customRatioX : cropMode.ratioX;
        int ratioY = cropMode == CropMode.CUSTOM ? customRatioY : cropMode.ratioY;
        if (ratioX > 0 && ratioY > 0) {
            float ratio = (float) ratioX / ratioY;
            if (width / height > ratio) {
                frameWidth = Math.max(1f, Math.round(height * ratio));
            } else {
                frameHeight = Math.max(1f, Math.round(width / ratio));
            }
        }
        float left = Math.round((width - frameWidth) / 2f);
        float top = Math.round((height - frameHeight) / 2f);
        return new RectF(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        frameRect.set(frameFor(imageRect.width(), imageRect.height()));
        Matrix toView = new Matrix(getImageMatrix());
        toView.postTranslate(getPaddingLeft(), getPaddingTop());
        toView.mapRect(imageRect);
        toView.mapRect(frameRect);
        overlayPath.reset();
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(imageRect, Path.Direction.CW);
        overlayPath.addRect(frameRect, Path.Direction.CW);
        canvas.drawPath(overlayPath, overlayPaint);
        canvas.drawRect(frameRect, framePaint);
    }
}
