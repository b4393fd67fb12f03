/*
 * Completes an unfollow request started from one list row. On success it clears that row's
 * followed flag and redraws only that row. On either outcome it hides the loading overlay and
 * shows a toast.
 */
package app.follow;

import android.view.View;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.UserBean;

import app.log.ToastUtil;
import app.session.FollowManager;
import app.ui.binding.FollowFragmentBinding;

public final class UnfollowCallback implements FollowManager.UnfollowListener {
    public final FollowFragment fragment;
    /**
     * Adapter index captured when the button was tapped. The reply updates whichever row is at
     * that index when it arrives.
     */
    public final int position;

    public UnfollowCallback(FollowFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onFailure() {
        ((FollowFragmentBinding) fragment.binding).llLoad.innerLayout.setVisibility(View.GONE);
        ToastUtil.showToastResource(R.string.unfollow_error, 0);
    }

    @Override
    public final void onSuccess() {
        ToastUtil.showToastResource(R.string.unfollow_suc, 0);
        ((FollowFragmentBinding) fragment.binding).llLoad.innerLayout.setVisibility(View.GONE);
        ((UserBean) fragment.adapter.getItem(position)).followed = false;
        fragment.adapter.notifyItemChanged(position);
    }
}
