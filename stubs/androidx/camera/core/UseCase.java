// Stand-in for CameraX's androidx.camera.core.UseCase (no camera device exists here).
package androidx.camera.core;


/** Something bound to a camera: a preview or a capture. */
public abstract class UseCase {

    private Camera camera;

    /** The camera this use case is bound to, or null while unbound. */
    Camera getBoundCamera() {
        return camera;
    }

    /** Called by the camera provider on bind (camera) and unbind (null). */
    public void onBind(Camera camera) {
        this.camera = camera;
    }
}
