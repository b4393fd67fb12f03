/*
 * Click handler for the video strategy screen, chosen by action code. Action 0 switches cameras,
 * action 1 accepts the strategy call, and any other code opens the VIP page. Accepting stops the
 * phone animation, reports the answer event at most once while the screen is not paused, and sends
 * the access check whose result CheckStrategyListener applies to the screen.
 */
package com.lannelio.woochat.agora.activities;

import android.view.View;

import app.analytics.Analytics;
import app.net.ApiService;
import com.lannelio.blisslive.ui.main.MainPushHandler;
import com.lannelio.woodata.entities.response.UserVideoStrategyRe;
import util.ViewFinder;
import databinding.ActivityVideoStrategyBinding;

import java.util.Map;

public final class VideoStrategyActionListener implements View.OnClickListener {

    public final int action;
    public final VideoStrategyActivity activity;

    public VideoStrategyActionListener(final VideoStrategyActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override public final void onClick(final View view) {
        switch (action) {
        case 0: {
            // Facing toggles between 1 and 2, and any value other than 1, such as 0, becomes 1.
            if (activity.cameraFacing == 1) {
                activity.cameraFacing = 2;
            } else {
                activity.cameraFacing = 1;
            }
            // Any failure while switching is printed and the click returns; by then the old camera
            // may already be released.
            try {
                // 停止当前预览，然后释放摄像头
                activity.camera.stopPreview();
                activity.camera.release();
                if (activity.cameraFacing == 1) {
                    // 打开新选择的摄像头
                    activity.camera = activity.openCamera(1);
                } else if (activity.cameraFacing == 2) {
                    // 打开新选择的摄像头
                    activity.camera = activity.openCamera(2);
                }
                // A newly opened camera needs the surface holder and portrait orientation set
                // again before the preview restarts.
                activity.camera.setPreviewDisplay(((ActivityVideoStrategyBinding)activity.viewBinding).
                    surfaceView.getHolder());
                // 竖屏预览
                activity.camera.setDisplayOrientation(90);
                activity.camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            return;
        }
        case 1: {
            activity.isHungUp = true;
            activity.finishing = true;
            if (activity.phoneAnimator != null) {
                activity.phoneAnimator.removeAllListeners();
                activity.phoneAnimator.cancel();
            }
            // The flag keeps repeated taps from sending the check twice, and CheckStrategyListener
            // clears it when the response arrives.
            if (!activity.callAccepted) {
                activity.callAccepted = true;
                // The event is reported only when the extension holds integer strategyId and
                // userId. isPaused is set even if those keys are missing, so a later accept never
                // reports again.
                if (!activity.isPaused && activity.strategyMessage != null) {
                    final Map<String,Object> extension =
                        activity.strategyMessage.getRemoteExtension();
                    if (extension != null) {
                        if (extension.containsKey("strategyId") && extension.containsKey("userId")) {
                            final Integer strategyId = (Integer)extension.get("strategyId");
                            final Integer userId = (Integer)extension.get("userId");
                            if (strategyId != null && userId != null) {
                                MainPushHandler.reportEvent(strategyId.intValue(), userId.intValue(),
                                    "answer_15S_video");
                            }
                        }
                    }
                    activity.isPaused = true;
                }
                ApiService.ApiServiceHolder.instance.requests.requestSimple(
                    "/WGmq9Vu1s_lCuLgGgjWEEw==/igRqARtVS_bm9yTsBuDe3A==", new Object(), UserVideoStrategyRe.class,
                    new CheckStrategyListener(activity));
            }
            return;
        }
        default: {
            // Tags the analytics page source before showing the VIP page.
            Analytics.Holder.instance.pageSource = "stra_15s_vip";
            ViewFinder.showVipPage(activity);
            return;
        }
        }
    }
}
