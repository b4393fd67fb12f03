/*
 * Holds a RecyclerView and its refresh layout under a LinearLayout root. The constructor only
 * stores the three references, and getRoot returns the first.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.wooui.views.BlissRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView listView;
    public final BlissRefreshLayout refreshLayout;

    /**
     * listView comes before refreshLayout in the arguments.
     */
    public RefreshListBinding(LinearLayout rootLayout, RecyclerView listView, BlissRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
