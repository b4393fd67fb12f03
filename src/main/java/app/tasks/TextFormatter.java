package app.tasks;

import android.widget.TextView;

/**
 * Small text helpers the screens share.
 */
public final class TextFormatter {
    /**
     * Shows value followed by suffix, appended to what builder already holds, e.g. (sb, 170, " cm")
     * shows "170 cm".
     */
    public static void setText(StringBuilder builder, int value, String suffix, TextView view) {
        builder.append(value);
        builder.append(suffix);
        view.setText(builder.toString());
    }
}
