/*
 * Keeps cameras in an insertion-ordered map, alongside a set of pending entries, a completer and a
 * close future, with a lock object guarding reads.
 */
package camera;

import androidx.camera.core.impl.CameraInternal;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CameraRegistry {
    public final LinkedHashMap cameras = new LinkedHashMap();

    public final HashSet pendingCameras = new HashSet();

    public e0.b_2.a_2<Void> releaseCompleter;
    public ListenableFuture<Void> closeFuture;
    public final Object lock = new Object();

    /** Returns a copy of the registered cameras. */
    public final LinkedHashSet<CameraInternal> getCameras() {
        // Copying inside the lock hands callers a snapshot that later changes to the map do not
        // affect.
        synchronized (lock) {
            return new LinkedHashSet<>(cameras.values());
        }
    }
}
