/*
 * Supplies a list of surfaces through a single getter.
 */
package camera;

import java.util.List;

public interface SurfaceSource {
    List<androidx.camera.core.impl.d_2> getSurfaces();
}
