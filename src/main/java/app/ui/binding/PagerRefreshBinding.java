package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a ViewPager2 inside a SmartRefreshLayout, with a title and a LinearLayout root.
 */
public final class PagerRefreshBinding implements ViewBinding {
    public final SmartRefreshLayout refreshLayout;
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final ViewPager2 viewPager;

    /**
     * The refresh layout is passed before the title and the pager.
     */
    public PagerRefreshBinding(LinearLayout rootLayout, SmartRefreshLayout refreshLayout, TextView titleText, ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
