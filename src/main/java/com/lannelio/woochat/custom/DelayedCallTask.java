package com.lannelio.woochat.custom;

import com.lannelio.woochat.agora.activities.VideoStrategyActivity;
import com.lannelio.woodata.entities.UserBean;

import java.util.TimerTask;

/**
 * Tries a strategy call again once the call screen that was up when it came in may have closed;
 * the user, video and duration are the ones VideoStrategyActivity.launch put in the intent.
 */
public final class DelayedCallTask extends TimerTask {
    public final CallInfo info;

    public DelayedCallTask(CallInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        CallLauncher.handler.post(new Runnable() {
            @Override
            public void run() {
                VideoStrategyActivity.launch((UserBean) info.intent.getSerializableExtra("intent_key_user"), info.intent,
                        info.intent.getStringExtra("intent_key_video_url"), info.intent.getIntExtra("intent_key_video_duration", 15), info);
            }
        });
    }
}
