/*
 * Holds the views of the follow list screen as final fields so they can be reached without
 * repeated lookups. The constructor only stores the references it receives and checks none of
 * them, and getRoot returns the same rootView field.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of R.layout.fragment_follow, bound by FollowFragment.onCreateView.
 */
public final class FollowFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText etSearch;
    public final LinearLayout llContent;
    /**
     * The loading and network-error panels are kept as their own bindings rather than as plain
     * views, so their root layouts are reached through llLoad.getRoot() and llNetwork.getRoot().
     */
    public final LoadingViewBinding llLoad;
    public final NetworkViewBinding llNetwork;
    public final LinearLayout llSearch;
    public final RecyclerView rvFollow;

    public FollowFragmentBinding(LinearLayout rootView, EditText etSearch, LinearLayout llContent, LoadingViewBinding llLoad, NetworkViewBinding llNetwork, LinearLayout llSearch, RecyclerView rvFollow) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.llContent = llContent;
        this.llLoad = llLoad;
        this.llNetwork = llNetwork;
        this.llSearch = llSearch;
        this.rvFollow = rvFollow;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
