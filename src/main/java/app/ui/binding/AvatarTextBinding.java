/*
 * Holds direct references to an avatar layout's views so callers can skip repeated lookups; the
 * RelativeLayout passed first is the root that getRoot returns.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an avatar with name and age texts.
 */
public final class AvatarTextBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView avatarImage;
    public final TextView ageText;
    public final TextView nameText;

    /**
     * The arguments put name before age, the reverse of the field order, so swapping them binds
     * the wrong TextView without any compile error.
     */
    public AvatarTextBinding(RelativeLayout layout, ImageView avatarImage, TextView nameText, TextView ageText) {
        this.rootView = layout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.ageText = ageText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
