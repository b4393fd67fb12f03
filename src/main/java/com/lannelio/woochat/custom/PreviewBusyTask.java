package com.lannelio.woochat.custom;

import com.lannelio.woochat.agora.activities.PreviewVideoStrategyActivity;
import com.lannelio.woodata.entities.UserBean;

import java.util.TimerTask;

/**
 * Tries a preview call again while another preview is on screen; the user, video and duration are
 * the ones startPreviewCall put in the intent.
 */
public final class PreviewBusyTask extends TimerTask {
    public final PreviewCallHandler handler;

    public PreviewBusyTask(PreviewCallHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        CallNotificationHelper.handler.post(new Runnable() {
            @Override
            public void run() {
                PreviewVideoStrategyActivity.startPreviewCall((UserBean) handler.callIntent.getSerializableExtra("intent_key_user"),
                        handler.callIntent, handler.callIntent.getStringExtra("intent_key_video_url"),
                        handler.callIntent.getIntExtra("intent_key_video_duration", 0), handler);
            }
        });
    }
}
