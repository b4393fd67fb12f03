package com.lannelio.woochat.custom;

import android.app.NotificationManager;
import android.content.Context;

import java.util.TimerTask;

import state.ChattingState;

/**
 * Checks, after the strategy call screen was started, that it came up; when the start was held back
 * (the app in the background), the call is offered as a notification instead.
 */
public final class ConnectCallTask extends TimerTask {
    public final CallInfo info;

    public ConnectCallTask(CallInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        if (ChattingState.Holder.INSTANCE.calling) {
            return;
        }
        NotificationManager manager = (NotificationManager) info.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(1025, CallNotificationHelper.buildNotification(info.context, info.intent, info.title, info.content, info.channelId));
        }
    }
}
