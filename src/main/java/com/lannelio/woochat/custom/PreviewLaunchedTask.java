package com.lannelio.woochat.custom;

import android.app.NotificationManager;
import android.content.Context;

import java.util.TimerTask;

import state.ChattingState;

/**
 * Checks, after the preview call screen was started, that it came up; when the start was held back
 * (the app in the background), the call is offered as a notification instead.
 */
public final class PreviewLaunchedTask extends TimerTask {
    public final PreviewCallHandler handler;

    public PreviewLaunchedTask(PreviewCallHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (ChattingState.Holder.INSTANCE.isOnVideoPosition) {
            return;
        }
        NotificationManager manager = (NotificationManager) handler.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(1025, CallNotificationHelper.buildNotification(handler.context, handler.callIntent, handler.title,
                    handler.content, handler.callId));
        }
    }
}
