// Stand-in for CameraX's androidx.camera.core.CameraXConfig (no camera device exists here).
package androidx.camera.core;


/** The configuration CameraX starts with; the application supplies it through {@link Provider}. */
public final class CameraXConfig {

    private final String implementation;

    public CameraXConfig(String implementation) {
        this.implementation = implementation;
    }

    /** Implemented by an Application that configures CameraX. */
    public interface Provider {
        CameraXConfig getCameraXConfig();
    }
}
