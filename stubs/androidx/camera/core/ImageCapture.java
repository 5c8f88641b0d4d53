// Stand-in for CameraX's androidx.camera.core.ImageCapture (no camera device exists here).
package androidx.camera.core;

import android.graphics.Bitmap;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/** Takes a picture with the bound camera: the plain frame it sees, written as a JPEG file. */
public final class ImageCapture extends UseCase {

    private static final int FRAME_WIDTH = 640;
    private static final int FRAME_HEIGHT = 480;

    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    /** The flash mode for the next picture (this device has no flash, so the frame is the same). */
    private int flashMode = FLASH_MODE_OFF;

    private ImageCapture() {
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    /**
     * Writes the current frame to the file of {@code options} and reports the result on
     * {@code executor}.
     */
    public void takePicture(OutputFileOptions options, Executor executor,
            OnImageSavedCallback callback) {
        Camera camera = getBoundCamera();
        if (camera == null) {
            executor.execute(() -> callback.onError(
                    new ImageCaptureException("Not bound to a valid Camera", null)));
            return;
        }
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(camera.getFrameColor());
        try (OutputStream out = new FileOutputStream(options.file)) {
            if (!frame.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("JPEG encoding failed");
            }
        } catch (IOException e) {
            executor.execute(() -> callback.onError(
                    new ImageCaptureException("Failed to write " + options.file + ": " + e.getMessage(), e)));
            return;
        } finally {
            frame.recycle();
        }
        OutputFileResults results = new OutputFileResults();
        executor.execute(() -> callback.onImageSaved(results));
    }

    public static final class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    /** Where a picture is written. */
    public static final class OutputFileOptions {
        final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /** What a saved picture left behind. */
    public static final class OutputFileResults {
        OutputFileResults() {
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }
}
