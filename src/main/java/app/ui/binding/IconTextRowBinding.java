package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import a2.a_2;

/**
 * Holds an icon with title and subtitle texts; the layout argument is not kept.
 */
public final class IconTextRowBinding implements a_2 {
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Title is passed before subtitle.
     */
    public IconTextRowBinding(LinearLayout layout, ImageView iconImage, TextView titleText, TextView subtitleText) {
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
