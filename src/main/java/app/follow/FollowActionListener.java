/*
 * Handles the follow and unfollow buttons in the user list, and reacts to load errors from the
 * view model. A tap shows the loading overlay and passes the row's user id to FollowManager under
 * the fragment's toString() key. FollowFragment.onDestroy later passes that same key to removeAll.
 * UnfollowCallback or FollowCallback then updates that row. As an observer of errorData, this
 * class swaps the content area for the network-error view.
 */
package app.follow;

import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;

import app.session.FollowManager;
import app.ui.binding.FollowFragmentBinding;

public final class FollowActionListener implements OnItemChildClickListener, Observer {
    public final FollowFragment fragment;

    public FollowActionListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FollowFragment fragment = this.fragment;
        if (view.getId() == R.id.tv_un_follow) {
            ((FollowFragmentBinding) fragment.binding).llLoad.innerLayout.setVisibility(View.VISIBLE);
            // The position is captured now so that the callback updates the same adapter row when
            // the request completes.
            FollowManager.getInstance().unfollow(fragment.toString(), ((UserBean) fragment.adapter.getItem(position)).userStringId, new UnfollowCallback(fragment, position));
        } else if (view.getId() == R.id.tv_follow) {
            ((FollowFragmentBinding) fragment.binding).llLoad.innerLayout.setVisibility(View.VISIBLE);
            FollowManager.getInstance().follow(fragment.toString(), ((UserBean) fragment.adapter.getItem(position)).userStringId, new FollowCallback(fragment, position));
        }
    }

    @Override
    public final void onChanged(Object value) {
        // Every posted error hides the loading overlay and the content and shows the network view,
        // whatever its code or message.
        ErrorData error = (ErrorData) value;
        ((FollowFragmentBinding) fragment.binding).llLoad.innerLayout.setVisibility(View.GONE);
        ((FollowFragmentBinding) fragment.binding).llNetwork.getRootLayout().setVisibility(View.VISIBLE);
        ((FollowFragmentBinding) fragment.binding).llContent.setVisibility(View.GONE);
    }
}
