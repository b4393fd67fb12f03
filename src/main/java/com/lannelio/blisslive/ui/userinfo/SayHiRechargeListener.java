/*
 * Confirming the say-hi recharge dialog records the page source for analytics and then opens the
 * VIP screen; cancelling does nothing.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.blisslive.ui.vip.VipActivity;

import app.analytics.Analytics;
import app.chat.dialog.RechargeDialog;

/**
 * 打招呼充值弹窗的回调，确认后跳转 VIP 页。
 */
public final class SayHiRechargeListener implements RechargeDialog.RechargeDialogListener {

    public final ItInfoActivity activity;

    public SayHiRechargeListener(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // Other entry points set their own labels, such as the album and video VIP paths.
        Analytics.Holder.instance.pageSource = "user_hi";
        VipActivity.start(activity, false);
    }

    @Override
    public final void onCancel() {
        // no-op
    }
}
