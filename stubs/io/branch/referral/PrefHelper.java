// Stands in for the Branch SDK's PrefHelper, under the shrunk member names the app calls
// (x = setString, q = getString). Values are kept in memory only.
package io.branch.referral;

import java.util.HashMap;
import java.util.Map;

public class PrefHelper {
    public static final String NO_STRING_VALUE = "bnc_no_value";

    private static PrefHelper instance;

    /**
     * These values are lost with the process, unlike the library's SharedPreferences store.
     */
    private final Map<String, String> values = new HashMap<>();

    public static synchronized PrefHelper getInstance() {
        if (instance == null) {
            instance = new PrefHelper();
        }
        return instance;
    }

    public synchronized void x(String key, String value) {
        values.put(key, value);
    }

    /** The stored value, or NO_STRING_VALUE. */
    public synchronized String q(String key) {
        String value = values.get(key);
        return value != null ? value : NO_STRING_VALUE;
    }
}
