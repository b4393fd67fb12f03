/*
 * Holds a scrolling screen's banner, NestedScrollView, RecyclerView, title text, and nested
 * loading and empty state bindings, all passed in by the caller. getRoot returns the
 * RelativeLayout root.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import empty.EmptyStateBinding;
import loading.LoadingStateBinding;

public final class ScrollHomeBinding implements ViewBinding {
    public final Banner banner;
    public final RelativeLayout rootLayout;
    public final NestedScrollView scrollView;
    public final LoadingStateBinding toolbar;
    public final EmptyStateBinding emptyLayout;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    /**
     * Every argument is stored unchanged with no checks; this class never reads the nested loading
     * and empty state bindings itself.
     */
    public ScrollHomeBinding(RelativeLayout rootLayout, Banner banner, NestedScrollView scrollView, LoadingStateBinding toolbar, EmptyStateBinding emptyLayout, RecyclerView recyclerView, TextView titleText) {
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
