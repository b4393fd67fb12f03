package logs;

import android.util.Log;

/**
 * Log helpers of the call signalling code.
 */
public final class LogUtils {
    /** Logs the message followed by the code as an error under the tag. */
    public static void logCode(String message, int code, String tag) {
        // No separator is added: "failed code = " and -1 give "failed code = -1".
        Log.e(tag, message + code);
    }

    /** Appends each part in turn; a null part is appended as "null". */
    public static StringBuilder appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
