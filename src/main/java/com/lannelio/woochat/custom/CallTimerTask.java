package com.lannelio.woochat.custom;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;
import java.util.TimerTask;

import app.call.CallNotifier;

/**
 * Hands a preview call message that came in during a call to the incoming-message observer again,
 * one second later.
 */
public final class CallTimerTask extends TimerTask {
    public final IMMessage message;

    public CallTimerTask(IMMessage message) {
        this.message = message;
    }

    @Override
    public void run() {
        CallLauncher.handler.post(new Runnable() {
            @Override
            public void run() {
                CallNotifier.InstanceHolder.instance.messageObserver.onEvent(Collections.singletonList(message));
            }
        });
    }
}
