package camera;

import android.util.ArrayMap;

import java.util.Map;

/**
 * Holds integer values by string key.
 */
public class IntegerMapHolder {
    /**
     * One shared instance backed by its own empty ArrayMap.
     */
    public static final IntegerMapHolder EMPTY =
            new IntegerMapHolder(new ArrayMap());

    public final Map<String, Integer> map;

    public IntegerMapHolder(ArrayMap arrayMap) {
        // Stores the caller's map without copying it, so later changes to that ArrayMap show up
        // here.
        map = arrayMap;
    }

    /**
     * Retrieves the value of the given key.
     *
     * @param key key of interest
     * @return the value that corresponds to the given key; null if not found
     */
    public final Integer getIntegerForKey(String key) {
        Integer value = map.get(key);
        // Null covers both a missing key and a key stored with a null value.
        if (value == null) {
            return null;
        }
        return value;
    }
}
