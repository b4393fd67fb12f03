package app.tasks;

import android.widget.TextView;

import stats.CallManager;

/**
 * Small text helpers the screens share.
 */
public final class TextFormatter {
    /**
     * Shows value followed by suffix, appended to what builder already holds, e.g. (sb, 170, " cm")
     * shows "170 cm".
     */
    public static void setText(StringBuilder builder, int value, String suffix, TextView view) {
        // The builder keeps what is appended, so reusing one builder makes text pile up across
        // calls.
        builder.append(value);
        builder.append(suffix);
        view.setText(builder.toString());
    }

    /** Value followed by suffix, appended to what builder already holds, e.g. (sb, 60, "") gives "60". */
    public static String appendToString(StringBuilder builder, int value, String suffix) {
        // Same as setText, and the builder keeps the appended text afterwards.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Reports the event with the detail that builder holds followed by value. */
    public static void appendAndReport(StringBuilder builder, String value, int code, String tag, String scene) {
        // The builder is left holding the reported detail, value included.
        builder.append(value);
        CallManager.report(code, tag, scene, builder.toString());
    }
}
