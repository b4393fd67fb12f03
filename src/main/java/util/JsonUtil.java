package util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson for the call signalling beans carried in custom info strings.
 */
public final class JsonUtil {
    /**
     * One shared instance; Gson is thread-safe, so concurrent callers can use it.
     */
    public static final Gson gson = new Gson();

    /**
     * Null for null, empty or malformed JSON, so callers can tell an unparsable custom info apart.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // A JSON type mismatch throws JsonSyntaxException, a JsonParseException, so it also
            // gives null.
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
