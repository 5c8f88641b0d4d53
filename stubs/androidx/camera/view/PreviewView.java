// Stand-in for CameraX's androidx.camera.view.PreviewView (no camera device exists here).
package androidx.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.camera.core.Preview;

/** Shows the frames of the Preview it is given to. */
public class PreviewView extends FrameLayout {

    private int frameColor;

    private final Preview.SurfaceProvider surfaceProvider = color -> {
        frameColor = color;
        invalidate();
    };

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(frameColor);
    }
}
