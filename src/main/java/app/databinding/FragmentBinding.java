/*
 * Holds the four views of the recent contacts screen as given to the constructor, with root
 * returned by getRoot as the screen's content.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of woo_im_recent_contacts: the refreshable list of conversations and its empty text.
 */
public final class FragmentBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView emptyBg;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * No view is checked here; every reference is stored as passed, so callers must supply
     * non-null views.
     */
    public FragmentBinding(FrameLayout root, TextView emptyBg, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.emptyBg = emptyBg;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
