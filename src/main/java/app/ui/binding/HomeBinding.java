/*
 * Holds the views of a screen with a banner, a content column, two RecyclerViews, and nested
 * loading and empty state bindings. Every reference arrives through the constructor, and getRoot
 * returns the RelativeLayout.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import empty.EmptyStateBinding;
import loading.LoadingStateBinding;

public final class HomeBinding implements ViewBinding {
    public final Banner banner;
    public final LinearLayout contentLayout;
    public final LoadingStateBinding toolbar;
    public final EmptyStateBinding emptyLayout;
    /**
     * recyclerView and gridRecyclerView share a type, so only argument order tells them apart:
     * recyclerView is the sixth argument and gridRecyclerView the seventh.
     */
    public final RecyclerView recyclerView;
    public final RecyclerView gridRecyclerView;
    public final RelativeLayout rootLayout;

    public HomeBinding(RelativeLayout rootLayout, Banner banner, LinearLayout contentLayout, LoadingStateBinding toolbar, EmptyStateBinding emptyLayout, RecyclerView recyclerView, RecyclerView gridRecyclerView) {
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.gridRecyclerView = gridRecyclerView;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
