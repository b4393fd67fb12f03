package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The Facebook link label of the user info screen, read by the Facebook link/unlink click
 * (ClickDispatcher case 18). It binds the same views as UserInfoBinding.
 */
public final class UserInfoBinding3 implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView linkStatusText;

    public UserInfoBinding3(LinearLayout rootLayout, TextView linkStatusText) {
        this.rootLayout = rootLayout;
        this.linkStatusText = linkStatusText;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
