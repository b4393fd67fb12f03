/*
 * Narrows a set of camera items to those whose Integer, read from the internal camera object,
 * equals the cameraId given at construction, keeping the input's iteration order in the returned
 * LinkedHashSet.
 */
package camera;

import androidx.camera.core.impl.CameraInternal;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class CameraIdFilter implements t.i_2 {
    public int cameraId;

    public CameraIdFilter(int id) {
        cameraId = id;
    }

    @Override
    public final LinkedHashSet<t.h_2> a(LinkedHashSet<t.h_2> cameraItems) {
        LinkedHashSet<t.h_2> result = new LinkedHashSet<>();

        for (Iterator<t.h_2> i = cameraItems.iterator(); i.hasNext(); ) {
            final t.h_2 cameraItem = i.next();
            ob.f_2.o(
                    cameraItem instanceof CameraInternal,
                    "The camera doesn't contain internal implementation.");

            Integer lensFacing = ((CameraInternal)cameraItem).g().c();

            // A null value never matches; otherwise it is unboxed and compared by value.
            if (lensFacing != null && lensFacing == cameraId) {
                result.add(cameraItem);
            }
        }

        return result;
    }
}
