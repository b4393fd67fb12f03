/*
 * Holds a row split into left and right LinearLayouts with a title and a value text, under a
 * RelativeLayout root. The constructor stores them, and getRoot hands back the root.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SettingsRowBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout leftLayout;
    /**
     * Both side layouts share a type, so only argument position keeps left and right apart.
     */
    public final LinearLayout rightLayout;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * The RelativeLayout argument is the root; the four children follow.
     */
    public SettingsRowBinding(RelativeLayout layout, LinearLayout leftLayout, LinearLayout rightLayout, TextView titleText, TextView valueText) {
        this.rootView = layout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
