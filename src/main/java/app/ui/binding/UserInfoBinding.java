package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the user info screen, with a LinearLayout root, one FrameLayout container,
 * two RelativeLayouts and three TextViews: the Facebook and Google link labels and the password
 * text.
 */
public final class UserInfoBinding implements ViewBinding {
    public final TextView tvFacebookBind;
    public final LinearLayout rootLayout;
    public final RelativeLayout secondLayout;
    public final RelativeLayout firstLayout;
    public final TextView tvGoogleBind;
    public final FrameLayout frameContainer;
    public final TextView thirdText;

    /**
     * Frame container comes before the two RelativeLayouts and the texts, which is not the order
     * the fields are declared in.
     */
    public UserInfoBinding(LinearLayout rootLayout, FrameLayout frameContainer, RelativeLayout firstLayout, RelativeLayout secondLayout, TextView tvFacebookBind, TextView tvGoogleBind, TextView thirdText) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.tvFacebookBind = tvFacebookBind;
        this.tvGoogleBind = tvGoogleBind;
        this.thirdText = thirdText;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
