/*
 * Receives the result of sending a gift from the video-call screen. Failure shows a short toast.
 * Success shows the sent gift at once if the activity is resumed; otherwise it registers a
 * PendingMessageObserver on the activity's lifecycle to show it later.
 */
package com.lannelio.woochat.agora.activities;

import androidx.lifecycle.Lifecycle;

import com.lannelio.blisslive.R;
import app.log.ToastUtil;
import gift.GiftInfo;
import gift.GiftSender;

public final class VideoCallMessageCallback implements GiftSender.GiftSendListener {
    public final RtcVideoCallActivity activity;

    public VideoCallMessageCallback(RtcVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendFailed() {
        // 0 is the value of Toast.LENGTH_SHORT.
        ToastUtil.showToastResource(R.string.send_failed, 0);
    }

    @Override
    public void onSendSuccess(GiftInfo message) {
        // Only the RESUMED state displays immediately. STARTED or any lower state defers the
        // message to the observer.
        if (this.activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            this.activity.showSentMessage(message);
        } else {
            // show it once the activity is resumed
            this.activity.getLifecycle().addObserver(new RtcVideoCallActivity.PendingMessageObserver(this.activity, message));
        }
    }
}
