/*
 * Holds a RecyclerView plus nested loading and empty state bindings under a LinearLayout root that
 * getRoot returns. The caller builds and passes every part.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import empty.EmptyStateBinding;
import loading.LoadingStateBinding;

public final class ListWithToolbarBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    /**
     * Typed as a loading state binding despite the toolbar name.
     */
    public final LoadingStateBinding toolbar;
    public final EmptyStateBinding emptyLayout;
    public final RecyclerView listView;

    public ListWithToolbarBinding(LinearLayout rootLayout, LoadingStateBinding toolbar, EmptyStateBinding emptyLayout, RecyclerView listView) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.emptyLayout = emptyLayout;
        this.listView = listView;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
