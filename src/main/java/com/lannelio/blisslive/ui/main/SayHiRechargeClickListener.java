package com.lannelio.blisslive.ui.main;

import com.lannelio.blisslive.ui.vip.VipActivity;

import app.analytics.Analytics;
import app.chat.dialog.RechargeDialog;

/**
 * Confirming the say-hi limit prompt of the video feed opens the VIP page.
 */
public final class SayHiRechargeClickListener implements RechargeDialog.RechargeDialogListener {
    public final VideoFragment fragment;

    public SayHiRechargeClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // The source is set before the page opens, so VipActivity starts with "show_hi" as its
        // source.
        Analytics.Holder.instance.pageSource = "show_hi";
        VipActivity.start(fragment.getActivity(), false);
    }

    /**
     * Cancelling takes no action.
     */
    @Override
    public void onCancel() {
    }
}
