package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import a2.a_2;

/**
 * Holds the views of the user info screen, with a LinearLayout root, one FrameLayout container,
 * two RelativeLayouts and three TextViews.
 */
public final class UserInfoBinding implements a_2 {
    public final TextView firstText;
    public final LinearLayout rootLayout;
    public final RelativeLayout secondLayout;
    public final RelativeLayout firstLayout;
    public final TextView secondText;
    public final FrameLayout frameContainer;
    public final TextView thirdText;

    /**
     * Frame container comes before the two RelativeLayouts and the texts, which is not the order
     * the fields are declared in.
     */
    public UserInfoBinding(LinearLayout rootLayout, FrameLayout frameContainer, RelativeLayout firstLayout, RelativeLayout secondLayout, TextView firstText, TextView secondText, TextView thirdText) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
