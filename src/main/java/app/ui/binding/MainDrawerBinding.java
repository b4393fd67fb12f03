/*
 * Gathers the views of a drawer screen: a pager, a tab RecyclerView, left and right side layouts,
 * a content frame, two texts, and nested SingleTitleBinding and empty state bindings. All of them
 * come in through one constructor. getRoot returns the first DrawerLayout, which is held in a
 * separate field from drawerLayout even if the caller passes the same object for both.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import empty.EmptyStateBinding;

public final class MainDrawerBinding implements ViewBinding {
    public final DrawerLayout rootView;
    public final FrameLayout contentFrame;
    public final DrawerLayout drawerLayout;
    public final LinearLayout leftLayout;
    /**
     * A full SingleTitleBinding; when made by SingleTitleBinding.bind, its root and inner layout
     * are the same LinearLayout.
     */
    public final SingleTitleBinding toolbarBinding;
    public final EmptyStateBinding emptyLayout;
    public final LinearLayout rightLayout;
    /**
     * Held separately from viewPager; nothing in this class links the tabs to the pages.
     */
    public final RecyclerView tabRecycler;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ViewPager viewPager;

    /**
     * The first DrawerLayout argument is the root; drawerLayout comes from the second. Eleven
     * arguments in a fixed order: check positions when calling.
     */
    public MainDrawerBinding(DrawerLayout layout, DrawerLayout drawerLayout, ViewPager viewPager, SingleTitleBinding toolbarBinding, EmptyStateBinding emptyLayout, LinearLayout leftLayout, LinearLayout rightLayout, FrameLayout contentFrame, RecyclerView tabRecycler, TextView titleText, TextView subtitleText) {
        this.rootView = layout;
        this.drawerLayout = drawerLayout;
        this.viewPager = viewPager;
        this.toolbarBinding = toolbarBinding;
        this.emptyLayout = emptyLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.contentFrame = contentFrame;
        this.tabRecycler = tabRecycler;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }
}
