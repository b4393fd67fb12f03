/*
 * Keeps three tab TextViews and a view pager under a LinearLayout root that getRoot returns. The
 * constructor only stores what it is given.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lannelio.wooui.views.WooViewPager;

/**
 * Holds three tab labels over a WooViewPager.
 */
public final class TabPagerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView firstTab;
    public final WooViewPager pager;
    public final TextView secondTab;
    public final TextView thirdTab;

    /**
     * The tabs go first to third, then the pager last; the three tabs share a type, so a
     * misordered call still compiles.
     */
    public TabPagerBinding(LinearLayout layout, TextView firstTab, TextView secondTab, TextView thirdTab, WooViewPager pager) {
        this.rootView = layout;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.pager = pager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
