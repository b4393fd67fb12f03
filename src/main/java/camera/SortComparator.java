/*
 * One Comparator whose behaviour is picked by the constructor's sortType. Each case casts both
 * arguments to the type its comparison needs and delegates, so objects of another type throw
 * ClassCastException.
 */
package camera;

import androidx.camera.core.impl.Config;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.model.LocalMediaLoader;
import com.luck.picture.lib.model.LocalMediaPageLoader;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int sortType;

    public SortComparator(int type) {
        sortType = type;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // 0 compares two Config.a_2 values by their b() results; 1 passes Integers to
        // DefaultTrackSelector; 2 passes folders to LocalMediaLoader; any other value, such as 3
        // or -1, falls through to LocalMediaPageLoader.
        switch (sortType) {
            case 1: {
                return DefaultTrackSelector.b((Integer) o1, (Integer) o2);
            }
            case 2: {
                return LocalMediaLoader.a((LocalMediaFolder) o1, (LocalMediaFolder) o2);
            }
            case 0: {
                Config.a_2 obj1 = ((Config.a_2) o1);
                Config.a_2 obj2 = ((Config.a_2) o2);
                return obj1.b().compareTo(obj2.b());
            }
            default: {
                return LocalMediaPageLoader.a((LocalMediaFolder) o1, (LocalMediaFolder) o2);
            }
        }
    }
}
