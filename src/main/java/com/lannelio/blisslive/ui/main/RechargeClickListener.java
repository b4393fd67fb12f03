package com.lannelio.blisslive.ui.main;

import com.lannelio.blisslive.ui.vip.DiamondActivity;

import app.chat.dialog.RechargeDialog;

/**
 * Confirming the "not enough diamonds" prompt of the video feed opens the diamond store.
 */
public final class RechargeClickListener implements RechargeDialog.RechargeDialogListener {
    public final VideoFragment fragment;

    public RechargeClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // The diamond store opens with false passed as it stands.
        DiamondActivity.start(fragment.getActivity(), false);
    }

    /**
     * Cancelling takes no action, and the user stays on the feed.
     */
    @Override
    public void onCancel() {
    }
}
