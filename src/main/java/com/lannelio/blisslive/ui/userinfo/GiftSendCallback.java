/*
 * Receives the result of sending a gift. On success the gift is shown at once if the activity is
 * resumed; otherwise an observer carrying the gift is added to the lifecycle so the gift can be
 * shown later. On failure a send-failed toast appears.
 */
package com.lannelio.blisslive.ui.userinfo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.lannelio.blisslive.R;

import app.log.ToastUtil;
import gift.GiftInfo;
import gift.GiftSender;

/**
 * 礼物发送回调：成功时若页面处于前台则立即展示礼物，否则等页面恢复后展示；失败时提示。
 */
public final class GiftSendCallback implements GiftSender.GiftSendListener {

    public final ItInfoActivity activity;

    public GiftSendCallback(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSendSuccess(GiftInfo giftInfo) {
        if (((LifecycleRegistry) activity.getLifecycle()).getCurrentState() == Lifecycle.State.RESUMED) {
            activity.showGift(giftInfo);
        } else {
            activity.getLifecycle().addObserver(new ItInfoActivity.GiftResumeObserver(activity, giftInfo));
        }
    }

    @Override
    public final void onSendFailed() {
        ToastUtil.showToastResource(R.string.send_failed, 0);
    }
}
