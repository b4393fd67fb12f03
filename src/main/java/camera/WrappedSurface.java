/*
 * Adapts an already existing Surface to DeferrableSurface, so code expecting a deferred surface
 * can use one that is ready now.
 */
package camera;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

public final class WrappedSurface extends DeferrableSurface {
    private final Surface mSurface;

    public WrappedSurface(Surface surface) {
        mSurface = surface;
    }

    /**
     * The future is already complete and holds the constructor's surface, so callers waiting on it
     * never block.
     */
    @Override
    protected ListenableFuture<Surface> provideSurface() {
        return Futures.immediateFuture(mSurface);
    }
}
