/*
 * Shows one relation list of users, with a nickname search box. onCreateView builds the binding
 * from the inflated layout. onActivityCreated then wires the adapter, listeners and view-model
 * observers and starts loadUsers. The HTTP result reaches viewModel.userList through
 * FollowHttpListener, and that observer fills users and the adapter. Typing runs UserFilter over
 * users and replaces the adapter's list. Follow changes made elsewhere arrive as EventBus
 * FollowEvents and are applied to the matching rows.
 */
package app.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.follow.FollowViewModel;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.UserRelationReq;
import com.lannelio.woodata.event.FollowEvent;

import adapter.UserCardAdapter;
import app.net.ApiService;
import app.session.FollowManager;
import app.ui.binding.FollowFragmentBinding;
import app.ui.binding.LoadingViewBinding;
import app.ui.binding.NetworkViewBinding;
import ui.fragment.FragmentHolder;
import app.login.dialog.IndexedClickListener;
import util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowFragment extends FragmentHolder<FollowViewModel, FollowFragmentBinding> implements Filterable {
    /**
     * Argument key written by newInstance and read back in onActivityCreated.
     */
    private static final String BUNDLE_KEY_TYPE = "bundle_key_type";

    public String type;
    public UserCardAdapter adapter;
    public UserFilter filter;
    /**
     * Full list from the last load. UserFilter filters this list in both of its branches, never
     * the adapter's current, possibly already filtered, data.
     */
    public List<UserBean> users;

    /**
     * Passing the type through the arguments Bundle, rather than a constructor, lets the system
     * recreate the fragment with the same type.
     */
    public static FollowFragment newInstance(String type) {
        FollowFragment fragment = new FollowFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final Filter getFilter() {
        // Created lazily on first use and reused for every later keystroke.
        if (filter == null) filter = new UserFilter();
        return filter;
    }

    /**
     * Delivered on the main thread because the handler edits adapter items and triggers a redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFollowEvent(FollowEvent event) {
        // Skipped when the adapter is missing or empty. Every row whose id matches is updated, so
        // a user listed twice changes in both places, and then the whole list redraws.
        if (adapter != null && adapter.getData().size() != 0) {
            for (Object item : adapter.getData()) {
                UserBean bean = (UserBean) item;
                if (bean.userStringId.equals(event.userStringId)) {
                    // Any event type other than FOLLOW_TYPE clears the followed flag.
                    bean.followed = event.type == FollowEvent.FOLLOW_TYPE;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The type set by newInstance decides the search box visibility, the empty-state text and
        // the relation requested by loadUsers.
        type = getArguments().getString(BUNDLE_KEY_TYPE);

        adapter = new UserCardAdapter(1);
        binding.rvFollow.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvFollow.setAdapter(adapter);
        // Only the "fans" list hides the search box.
        binding.llSearch.setVisibility(type.equals("fans") ? View.GONE : View.VISIBLE);
        View emptyView = View.inflate(getContext(), R.layout.empty_index_follow, null);
        TextView emptyTitle = emptyView.findViewById(R.id.tv_title);
        // For example, "friends" shows no_mutually, "fans" shows no_fans, and any other type falls
        // through to empty_index_follow.
        if (type.equals("friends")) {
            emptyTitle.setText(R.string.no_mutually);
        } else if (type.equals("fans")) {
            emptyTitle.setText(R.string.no_fans);
        } else {
            emptyTitle.setText(R.string.empty_index_follow);
        }

        adapter.setEmptyView(emptyView);
        // Only these two child ids produce onItemChildClick calls, and FollowActionListener tells
        // them apart by id.
        adapter.addChildClickViewIds(R.id.tv_un_follow, R.id.tv_follow);
        adapter.setOnItemChildClickListener(new FollowActionListener(this));
        adapter.setOnItemClickListener(new UserListCallback(this));
        binding.etSearch.addTextChangedListener(new SearchTextWatcher(this));
        loadUsers();

        // users starts empty, so a search typed before the first response filters an empty list.
        users = new ArrayList<>();
        // Both observers are bound to this fragment's lifecycle, so LiveData stops delivering to
        // them once it is destroyed.
        viewModel.userList.observe(this, new UserListCallback(this));
        viewModel.errorData.observe(this, new FollowActionListener(this));

        binding.llNetwork.getRootLayout().setOnClickListener(new IndexedClickListener(this, 6));
        // The isRegistered check stops EventBus from throwing on a second register if
        // onActivityCreated runs again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow, container, false);
        // missingId holds the id being looked up at each step, so the exception below names the
        // first required view that was absent. For example, if et_search exists but ll_content
        // does not, the message names ll_content.
        int missingId = R.id.et_search;
        EditText etSearch = (EditText) ViewFinder.findChildView(R.id.et_search, view);
        if (etSearch != null) {
            missingId = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewFinder.findChildView(R.id.ll_content, view);
            if (llContent != null) {
                missingId = R.id.ll_load;
                View loadView = ViewFinder.findChildView(R.id.ll_load, view);
                if (loadView != null) {
                    // The loading and network sections get their own bindings, so callers reach
                    // their inner views through llLoad and llNetwork.
                    LoadingViewBinding llLoad = LoadingViewBinding.bind(loadView);
                    missingId = R.id.ll_network;
                    View networkView = ViewFinder.findChildView(R.id.ll_network, view);
                    if (networkView != null) {
                        NetworkViewBinding llNetwork = NetworkViewBinding.bind(networkView);
                        missingId = R.id.ll_search;
                        LinearLayout llSearch = (LinearLayout) ViewFinder.findChildView(R.id.ll_search, view);
                        if (llSearch != null) {
                            missingId = R.id.rv_follow;
                            RecyclerView rvFollow = (RecyclerView) ViewFinder.findChildView(R.id.rv_follow, view);
                            if (rvFollow != null) {
                                // The root view is cast to LinearLayout, so fragment_follow needs
                                // a LinearLayout at its root or this line throws.
                                FollowFragmentBinding followBinding = new FollowFragmentBinding((LinearLayout) view, etSearch, llContent, llLoad, llNetwork, llSearch, rvFollow);
                                binding = followBinding;
                                return followBinding.rootView;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passes the same toString() key that FollowActionListener gives to follow and unfollow
        // calls.
        FollowManager.getInstance().removeAll(toString());
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Hides the keyboard opened for the search box when the fragment leaves the screen.
        KeyboardUtils.hideSoftInput(binding.etSearch);
    }

    public final void loadUsers() {
        // The overlay stays visible until UserListCallback.onChanged or
        // FollowActionListener.onChanged hides it.
        binding.llLoad.innerLayout.setVisibility(View.VISIBLE);
        FollowViewModel model = viewModel;
        String relationType = type;
        ApiService api = ApiService.ApiServiceHolder.instance;
        // Requests the whole relation list as a single page.
        UserRelationReq req = new UserRelationReq(1, Integer.MAX_VALUE, relationType);
        // The listener only posts to the view model's LiveData, so results reach the fragment
        // through the observers registered in onActivityCreated.
        FollowHttpListener listener = new FollowHttpListener(model);
        api.requests.requestList("/6OBrfRkt0gAmzTYDPL6qHQ==/n2WNIUkJdM2GKYcc_-CW5w==", req, UserBean.class, listener);
    }

    /**
     * Filters the loaded users by nickname, ignoring case and surrounding spaces.
     */
    public final class UserFilter extends Filter {

        /**
         * Runs on a Filter worker thread. A null or empty constraint returns the full users list.
         * Otherwise both sides are trimmed and lowercased, so " Ann " matches the nickname
         * "Joanna".
         */
        @Override
        public final FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            if (TextUtils.isEmpty(constraint)) {
                filterResults.values = users;
                filterResults.count = users.size();
            } else {
                ArrayList<UserBean> list = new ArrayList<>();
                for (UserBean userBean : users) {
                    if (userBean.nickname.trim().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                        list.add(userBean);
                    }
                }
                filterResults.values = list;
                filterResults.count = list.size();
            }
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the UI thread. setList replaces the adapter's data, so
            // clearing the search restores the full users list.
            List<UserBean> filterList = (List<UserBean>) results.values;
            adapter.setList(filterList);
        }
    }

}
