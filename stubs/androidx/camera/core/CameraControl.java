// Stand-in for CameraX's androidx.camera.core.CameraControl (no camera device exists here).
package androidx.camera.core;

import androidx.concurrent.futures.ResolvableFuture;
import com.google.common.util.concurrent.ListenableFuture;

/** Controls of a bound camera; this device has no flash, so lighting the torch changes nothing. */
public final class CameraControl {

    public ListenableFuture<Void> enableTorch(boolean torch) {
        ResolvableFuture<Void> done = ResolvableFuture.create();
        done.set(null);
        return done;
    }
}
