/*
 * Keeps references to a list screen's views: a RecyclerView, a bottom bar, and nested loading and
 * empty state bindings, all built by the caller and handed in. getRoot returns the RelativeLayout
 * root.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import empty.EmptyStateBinding;
import loading.LoadingStateBinding;

public final class ChatListBinding implements ViewBinding {
    public final LinearLayout bottomLayout;
    /**
     * Named toolbar but typed as a loading state binding, so it is a nested binding object and not
     * a View.
     */
    public final LoadingStateBinding toolbar;
    public final RelativeLayout rootLayout;
    public final EmptyStateBinding emptyLayout;
    public final RecyclerView listView;

    public ChatListBinding(RelativeLayout rootLayout, LoadingStateBinding toolbar, EmptyStateBinding emptyLayout, LinearLayout bottomLayout, RecyclerView listView) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.emptyLayout = emptyLayout;
        this.bottomLayout = bottomLayout;
        this.listView = listView;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
