// Stand-in for CameraX's androidx.camera.camera2.Camera2Config (no camera device exists here).
package androidx.camera.camera2;

import androidx.camera.core.CameraXConfig;

/** The Camera2-backed CameraX configuration. */
public final class Camera2Config {

    private Camera2Config() {
    }

    public static CameraXConfig defaultConfig() {
        return new CameraXConfig("camera2");
    }
}
