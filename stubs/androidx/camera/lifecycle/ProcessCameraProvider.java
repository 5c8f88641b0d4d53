// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (no camera device exists here).
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide camera provider: binds use cases to a lens for as long as a lifecycle lives.
 * It is configured once, from the Application when that is a {@link CameraXConfig.Provider}
 * (Camera2's default otherwise).
 */
public final class ProcessCameraProvider {

    private static ProcessCameraProvider instance;

    private final CameraXConfig config;
    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider(CameraXConfig config) {
        this.config = config;
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new ProcessCameraProvider(app instanceof CameraXConfig.Provider
                    ? ((CameraXConfig.Provider) app).getCameraXConfig() : Camera2Config.defaultConfig());
        }
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(instance);
        return future;
    }

    /** Binds the non-null use cases to the selected lens until the owner is destroyed. */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector,
            UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to bind to a destroyed lifecycle");
        }
        Camera camera = new Camera(selector);
        List<UseCase> these = new ArrayList<>();
        for (UseCase useCase : useCases) {
            if (useCase == null) {
                continue;
            }
            these.add(useCase);
        }
        for (UseCase useCase : these) {
            bound.add(useCase);
            useCase.onBind(camera);
        }
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbind(these);
            }
        });
        return camera;
    }

    public void unbindAll() {
        unbind(new ArrayList<>(bound));
    }

    private void unbind(List<UseCase> useCases) {
        for (UseCase useCase : useCases) {
            if (bound.remove(useCase)) {
                useCase.onBind(null);
            }
        }
    }
}
