/*
 * Handles the reply to a follow request made from the video-call screen. Success toasts, hides the
 * follow layout and posts a FollowEvent with the remote user's id on the default EventBus for
 * other subscribers. Failure toasts and shows the follow layout.
 */
package com.lannelio.woochat.agora.activities;

import android.view.View;
import android.widget.Toast;

import com.lannelio.blisslive.R;
import app.log.ToastUtil;
import com.lannelio.woodata.event.FollowEvent;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class VideoCallFollowCallback extends HttpResponeListenerImpl<Object> {
    public final RtcVideoCallActivity activity;

    public VideoCallFollowCallback(RtcVideoCallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg, int errorCode, Throwable error) {
        ToastUtil.showToastResource(R.string.follow_error, Toast.LENGTH_SHORT);
        // The layout is made visible so the follow button can be pressed again after the error.
        activity.binding.followLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String msg, Object response) {
        ToastUtil.showToastResource(R.string.follow_suc, Toast.LENGTH_SHORT);
        activity.binding.followLayout.setVisibility(View.GONE);
        // Reads activity.remoteUser, which VideoCallUserCallback sets before it attaches the
        // follow button's listener.
        org.greenrobot.eventbus.EventBus.getDefault().post((new FollowEvent(FollowEvent.FOLLOW_TYPE, activity.remoteUser.userStringId)));
    }
}
