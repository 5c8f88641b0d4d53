// Stand-in for CameraX's androidx.camera.core.Camera (no camera device exists here).
package androidx.camera.core;


/** A camera bound by the provider: the lens chosen and its controls. */
public final class Camera {

    /** The colour of every frame each lens sees (a plain frame; there is no sensor). */
    private static final int BACK_FRAME_COLOR = 0xFF6E7F8F;
    private static final int FRONT_FRAME_COLOR = 0xFF8F7E6E;

    private final CameraSelector selector;
    private final CameraControl cameraControl = new CameraControl();

    public Camera(CameraSelector selector) {
        this.selector = selector;
    }

    /** The plain frame this lens delivers, as an ARGB colour. */
    public int getFrameColor() {
        return selector.getLensFacing() == CameraSelector.LENS_FACING_FRONT
                ? FRONT_FRAME_COLOR : BACK_FRAME_COLOR;
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }
}
