/*
 * Completes a follow request started from one list row. On success it marks that row's user as
 * followed and redraws only that row. On either outcome it hides the loading overlay and shows a
 * short toast.
 */
package app.follow;

import android.view.View;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.UserBean;

import app.log.ToastUtil;
import app.session.FollowManager;
import app.ui.binding.FollowFragmentBinding;

public final class FollowCallback implements FollowManager.FollowListener {
    public final FollowFragment fragment;

    public final int position;

    public FollowCallback(FollowFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onFailure() {
        ((FollowFragmentBinding) fragment.binding).llLoad.innerLayout.setVisibility(View.GONE);
        ToastUtil.showToastResource(R.string.follow_error, 0);
    }

    @Override
    public final void onSuccess() {
        ToastUtil.showToastResource(R.string.follow_suc, 0);
        ((FollowFragmentBinding) fragment.binding).llLoad.innerLayout.setVisibility(View.GONE);
        ((UserBean) fragment.adapter.getItem(position)).followed = true;
        // Only this row rebinds, so it picks up the updated followed flag without refreshing the
        // rest of the list.
        fragment.adapter.notifyItemChanged(position);
    }
}
