// Stand-in for CameraX's androidx.camera.core.Preview (no camera device exists here).
package androidx.camera.core;

import android.graphics.Color;

/** Streams the bound camera's frames to a surface provider (a PreviewView). */
public final class Preview extends UseCase {

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        deliver();
    }

    @Override
    public void onBind(Camera camera) {
        super.onBind(camera);
        deliver();
    }

    private void deliver() {
        if (surfaceProvider != null) {
            Camera camera = getBoundCamera();
            surfaceProvider.onFrame(camera != null ? camera.getFrameColor() : Color.BLACK);
        }
    }

    /** Shows the frames a preview delivers. */
    public interface SurfaceProvider {
        void onFrame(int color);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
