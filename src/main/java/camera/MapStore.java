/*
 * IntegerMapHolder subclass that passes its ArrayMap straight to the parent and adds nothing.
 */
package camera;

import android.util.ArrayMap;

public final class MapStore extends IntegerMapHolder {

    public MapStore(ArrayMap arrayMap) {
        super(arrayMap);
    }
}
