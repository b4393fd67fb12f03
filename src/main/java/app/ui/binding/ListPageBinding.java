/*
 * Holds a list page's RecyclerView, title text, bottom layout and nested loading and empty state
 * bindings, all supplied by the caller. Two LinearLayout fields carry root-like names, but only
 * rootView is returned by getRoot.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import empty.EmptyStateBinding;
import loading.LoadingStateBinding;

public final class ListPageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout bottomLayout;
    public final LoadingStateBinding toolbar;
    /**
     * Not the layout getRoot returns; code that needs the binding's root must use getRoot or
     * rootView.
     */
    public final LinearLayout rootLayout;
    public final EmptyStateBinding emptyLayout;
    public final RecyclerView listView;
    public final TextView titleText;

    /**
     * The first layout argument is the root; rootLayout is taken from the fifth argument.
     */
    public ListPageBinding(LinearLayout layout, LinearLayout bottomLayout, LoadingStateBinding toolbar, EmptyStateBinding emptyLayout, LinearLayout rootLayout, RecyclerView listView, TextView titleText) {
        this.rootView = layout;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.emptyLayout = emptyLayout;
        this.bottomLayout = bottomLayout;
        this.listView = listView;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
