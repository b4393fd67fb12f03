package com.lannelio.woochat.agora.activities;

import androidx.lifecycle.Lifecycle;

import com.lannelio.blisslive.R;
import sender.MessageSender;
import sender.SentMessage;
import toast.ToastHelper;

/**
 * Shows sent messages on the video call screen, deferring them while the activity is not resumed.
 */
public final class VideoCallMessageCallback implements MessageSender.SendCallback {
    public final RtcVideoCallActivity activity;

    public VideoCallMessageCallback(RtcVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendFailed() {
        ToastHelper.show(R.string.send_failed);
    }

    @Override
    public void onMessageReceived(SentMessage message) {
        // Updating the UI outside RESUMED is avoided; an observer replays the message on resume
        // instead.
        if (this.activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            this.activity.showSentMessage(message);
        } else {
            // show it once the activity is resumed
            this.activity.getLifecycle().addObserver(new RtcVideoCallActivity.PendingMessageObserver(this.activity, message));
        }
    }
}
