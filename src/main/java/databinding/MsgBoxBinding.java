/*
 * Holds the views of the messages tab: two banners, a top layout and a nested binding for the
 * status bar. The constructor stores them, and getRoot returns the outer LinearLayout.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

import app.ui.binding.SingleTitleBinding;

/**
 * Views of R.layout.fragment_msg_box (the messages tab), built by MsgBoxFragment.onCreateView.
 */
public final class MsgBoxBinding implements ViewBinding {
    public final LinearLayout root;
    public final Banner bannerNoVip;
    public final Banner bannerVip;
    public final RelativeLayout topLayout;
    /**
     * The IM connection status bar.
     */
    public final SingleTitleBinding statusBar;

    /**
     * statusBar is itself a binding, so its inner views are reached through it and are not fields
     * here.
     */
    public MsgBoxBinding(LinearLayout root, Banner bannerNoVip, Banner bannerVip, RelativeLayout topLayout, SingleTitleBinding statusBar) {
        this.root = root;
        this.bannerNoVip = bannerNoVip;
        this.bannerVip = bannerVip;
        this.topLayout = topLayout;
        this.statusBar = statusBar;
    }

    /**
     * Still implements ViewBinding.getRoot, which returns a View, by narrowing the return type to
     * LinearLayout.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
