package camera;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

/**
 * A DeferrableSurface subtype constructed from a Surface.
 */
public final class WrappedSurface extends DeferrableSurface {

    public WrappedSurface(Surface surface) {
    }
}
