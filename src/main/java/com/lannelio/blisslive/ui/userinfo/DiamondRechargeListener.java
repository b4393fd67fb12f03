/*
 * Handles the recharge dialog's buttons: confirming opens the diamond recharge screen from the
 * user info activity, and cancelling does nothing.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.blisslive.ui.vip.DiamondActivity;

import app.chat.dialog.RechargeDialog;

/**
 * 充值弹窗的回调，确认后跳转钻石充值页。
 */
public final class DiamondRechargeListener implements RechargeDialog.RechargeDialogListener {

    public final ItInfoActivity activity;

    public DiamondRechargeListener(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        DiamondActivity.start(activity, false);
    }

    @Override
    public final void onCancel() {
        // no-op
    }
}
