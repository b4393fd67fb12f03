/*
 * Keeps the icon, title and subtitle views of a row whose LinearLayout root comes first in the
 * constructor and is what getRoot returns.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an icon with title and subtitle texts.
 */
public final class IconTextRowBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Title comes before subtitle here, although the fields list subtitleText first.
     */
    public IconTextRowBinding(LinearLayout layout, ImageView iconImage, TextView titleText, TextView subtitleText) {
        this.rootView = layout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
