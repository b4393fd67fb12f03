/*
 * Handles the server check that decides whether the user may watch the strategy video after
 * tapping accept. Both outcomes clear the activity's callAccepted flag so that a later accept can
 * send the check again. A refusal or a failure opens the VIP page. Approval turns the
 * incoming-call layout into the playback layout, restarts the per-second countdown, starts a
 * pulsing timer icon and the player, and sends a follow-up request handled by WatchReportListener.
 */
package com.lannelio.woochat.agora.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lannelio.woochat.R;
import app.log.Logger;
import app.net.ApiService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import com.lannelio.woodata.entities.response.UserVideoStrategyRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.activity.BaseWooActivity;
import databinding.ActivityVideoStrategyBinding;
import util.ViewFinder;

import java.util.Timer;

public final class CheckStrategyListener extends HttpResponeListenerImpl<UserVideoStrategyRe> {

    public final VideoStrategyActivity activity;

    public CheckStrategyListener(final VideoStrategyActivity activity) {
        this.activity = activity;
    }

    @Override public final void onFailure(final String url, final int errorCode, final Throwable error) {
        super.onFailure(url, errorCode, error);
        // The activity may be destroyed by the time the response arrives, and its views must not
        // be touched then. So after the base handling, the callback returns.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // VideoStrategyActionListener only sends the check while this flag is false, so clearing
        // it re-enables the accept button.
        activity.callAccepted = false;
        ViewFinder.showVipPage(activity.activity);
        Logger.debug("VideoStrategyActivity", "checkUserAcceptVideoStrategy onFailure errorCode:" + errorCode);
    }

    @Override public final void onSuccess(final String url, final UserVideoStrategyRe response) {
        super.onSuccess(url, response);
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        activity.callAccepted = false;
        Logger.debug("VideoStrategyActivity",
            "checkUserAcceptVideoStrategy onSuccess response.flag:" + response.flag);
        // A false flag means the user may not watch. Only the VIP page is shown, and the layout
        // stays in its incoming-call state.
        if (!response.flag) {
            ViewFinder.showVipPage(activity.activity);
            return;
        }
        final VideoStrategyActivity videoActivity = activity;
        // The ring sound stops first. Then the video, control and timer views become visible,
        // while the background, the caller's avatar and name, the accept and reject buttons and
        // the waiting text are hidden.
        AVChatSoundPlayer.instance().stop();
        ((ActivityVideoStrategyBinding)videoActivity.viewBinding).surfaceView.setVisibility(View.VISIBLE);
        ((ActivityVideoStrategyBinding)videoActivity.viewBinding).player.setVisibility(View.VISIBLE);
        ((ActivityVideoStrategyBinding)videoActivity.viewBinding).ivVip.setVisibility(View.VISIBLE);
        ((ActivityVideoStrategyBinding)videoActivity.viewBinding).rlControl.setVisibility(View.VISIBLE);
        ((ActivityVideoStrategyBinding)videoActivity.viewBinding).llTimer.setVisibility(View.VISIBLE);
        ((ActivityVideoStrategyBinding)videoActivity.viewBinding).ivTimer.setVisibility(View.VISIBLE);
        ((ActivityVideoStrategyBinding)videoActivity.viewBinding).ivBg.setVisibility(View.GONE);
        ((ActivityVideoStrategyBinding)videoActivity.viewBinding).ivCallUser.setVisibility(View.GONE);
        ((ActivityVideoStrategyBinding)videoActivity.viewBinding).ivAccept.setVisibility(View.GONE);
        ((ActivityVideoStrategyBinding)videoActivity.viewBinding).ivReject.setVisibility(View.GONE);
        ((ActivityVideoStrategyBinding)videoActivity.viewBinding).tvCallUser.setVisibility(View.GONE);
        ((ActivityVideoStrategyBinding)videoActivity.viewBinding).tvWait.setVisibility(View.GONE);
        // High-priority, fit-centred load of the watch drawable into ivVip, which was just made
        // visible.
        final RequestOptions options = new RequestOptions();
        options.priority(Priority.HIGH).fitCenter();
        final BaseWooActivity self = videoActivity.self;
        Glide.with(self).load(R.drawable.video_strategy_watch).apply(options).
            into(((ActivityVideoStrategyBinding)videoActivity.viewBinding).ivVip);
        // Cancelling any earlier timer and task first keeps a repeated approval from running two
        // countdowns at once.
        if (videoActivity.timer != null) {
            videoActivity.timer.cancel();
        }
        if (videoActivity.countdownTask != null) {
            videoActivity.countdownTask.cancel();
        }
        videoActivity.timer = new Timer();
        videoActivity.countdownTask = videoActivity.new CountdownTask();
        // The first tick fires after 1000 ms, and later ticks follow every 1000 ms.
        videoActivity.timer.schedule(videoActivity.countdownTask, 1000L, 1000L);
        final AnimatorSet animatorSet = new AnimatorSet();
        final ValueAnimator scaleXAnim = ObjectAnimator.
            ofFloat(((ActivityVideoStrategyBinding)videoActivity.viewBinding).ivTimer, "scaleX", 0.4F, 1.0F, 0.4F);
        final ValueAnimator scaleYAnim = ObjectAnimator.
            ofFloat(((ActivityVideoStrategyBinding)videoActivity.viewBinding).ivTimer, "scaleY", 0.4F, 1.0F, 0.4F);
        // A repeat count of -1 is ValueAnimator.INFINITE, so the 0.4 to 1.0 to 0.4 scale pulse
        // loops. The set's 1800 ms duration and linear interpolator apply to both child animators,
        // giving one pulse every 1.8 s.
        scaleXAnim.setRepeatCount(-1);
        scaleYAnim.setRepeatCount(-1);
        animatorSet.setDuration(1800L);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(scaleXAnim).with(scaleYAnim);
        animatorSet.start();
        ((ActivityVideoStrategyBinding)videoActivity.viewBinding).player.startPlayLogic();
        // The request body is an empty Object, and its response is left to WatchReportListener.
        ApiService.ApiServiceHolder.instance.requests.requestSimple(
            "/WGmq9Vu1s_lCuLgGgjWEEw==/TrfAv2juQF9mmpJ9BfMWagZYuSrjYxOcnYepCOcSx7o=",
            new Object(), Object.class, new WatchReportListener());
    }
}
