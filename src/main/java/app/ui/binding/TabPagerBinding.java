package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelio.wooui.views.WooViewPager;

import a2.a_2;

/**
 * Holds three tab labels over a WooViewPager; the layout argument is not kept.
 */
public final class TabPagerBinding implements a_2 {
    public final TextView firstTab;
    public final WooViewPager pager;
    public final TextView secondTab;
    public final TextView thirdTab;

    public TabPagerBinding(LinearLayout layout, TextView firstTab, TextView secondTab, TextView thirdTab, WooViewPager pager) {
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.pager = pager;
    }

}
