// Stand-in for CameraX's androidx.camera.core.ImageCaptureException (no camera device exists here).
package androidx.camera.core;


/** A failed capture. */
public class ImageCaptureException extends Exception {

    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
