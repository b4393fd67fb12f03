/*
 * Keeps typed settings in one private SharedPreferences file. init gives the Holder singleton its
 * preferences object, and get and put then read and write through that field, picking the
 * SharedPreferences method by the runtime type of the default or the value. Only the Holder
 * instance ever has the field set.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store over SharedPreferences. get returns the stored value in the type of the
 * default (String, Integer, Long, Float or Boolean), or the default when the key is absent.
 * init(Context) must run before first use; the Application calls it.
 */
public final class PreferenceStore {
    public static final String FILE_NAME = "share_data";

    public SharedPreferences preferences;

    public static final class Holder {
        public static final PreferenceStore INSTANCE = new PreferenceStore();
    }

    public static void init(Context context) {
        // Uses the application context so the store does not keep the caller's Activity alive.
        Holder.INSTANCE.preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A key written under another type makes the typed getter throw ClassCastException; a default
     * of any unlisted type, or null, reads nothing and returns null.
     */
    public Object get(Object defaultValue, String key) {
        SharedPreferences sp = preferences;
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return null;
    }

    /**
     * Null removes the key; an unlisted type is stored as its String.valueOf text, so a Double 1.5
     * reads back as "1.5" with a String default.
     */
    public void put(Object value, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply updates memory at once and writes the file in the background, so a get right after
        // put already sees the value.
        editor.apply();
    }
}
