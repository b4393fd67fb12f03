package com.lannelio.blisslive.ui.main;

import app.chat.data.AppLogger;

/**
 * Loads the banner of the messages tab that fits the VIP status: online users for a VIP, VIP
 * offers otherwise (also when the status is unknown).
 */
public final class RefreshCallback implements AppLogger.VipCheckListener {
    public final MsgBoxFragment fragment;

    public RefreshCallback(MsgBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChecked(int status) {
        // Only status 1 counts as VIP; any other value loads the VIP offers.
        if (status == 1) {
            ((MsgBoxViewModel) fragment.viewModel).loadVipBanner();
        } else {
            ((MsgBoxViewModel) fragment.viewModel).loadBanner();
        }
    }

    @Override
    public void onCheckFailed() {
        ((MsgBoxViewModel) fragment.viewModel).loadBanner();
    }
}
