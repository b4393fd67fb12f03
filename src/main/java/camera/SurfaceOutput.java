/*
 * Contract for an output surface: its image format and Surface, two acquire methods, close and
 * release, and a listener told when the surface is released.
 */
package camera;

import android.view.Surface;

public interface SurfaceOutput {

    int getImageFormat();

    Surface getSurface();

    void attachListener(SurfaceListener surfaceListener,
                        w.b_2 sessionConfig);

    androidx.camera.core.h_2 acquireSurface();

    androidx.camera.core.h_2 acquireSurfaceNow();

    void close();

    void release();

    interface SurfaceListener {
        void onSurfaceReleased(SurfaceOutput captureSurface);
    }
}
