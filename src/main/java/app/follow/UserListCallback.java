/*
 * Serves FollowFragment in two roles. As the item click listener it opens the profile screen for
 * the tapped user's id. As the observer of viewModel.userList it stores each loaded list as the
 * filter source, shows it, and switches from the loading or error views to the content.
 */
package app.follow;

import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lannelio.blisslive.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.UserBean;

import java.util.List;

import app.ui.binding.FollowFragmentBinding;

public final class UserListCallback implements OnItemClickListener, Observer {
    public final FollowFragment fragment;

    public UserListCallback(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FollowFragment fragment = this.fragment;
        ItInfoActivity.start(fragment.getActivity(), ((UserBean) this.fragment.adapter.getItem(position)).userStringId);
    }

    @Override
    public final void onChanged(Object value) {
        // The same list becomes both the filter source and the adapter's data, so any search text
        // typed earlier is not applied to it.
        this.fragment.users = (List<UserBean>) value;
        this.fragment.adapter.setList((List<UserBean>) value);
        ((FollowFragmentBinding) this.fragment.binding).llNetwork.getRootLayout().setVisibility(View.GONE);
        ((FollowFragmentBinding) this.fragment.binding).llLoad.innerLayout.setVisibility(View.GONE);
        ((FollowFragmentBinding) this.fragment.binding).llContent.setVisibility(View.VISIBLE);
    }
}
