package com.lannelio.blisslive.ui.main;

import app.chat.data.AppLogger;

/**
 * After a payment, once the VIP status is known, the countries are loaded again so the drawer
 * follows the new status.
 */
public final class PayCallback implements AppLogger.VipCheckListener {
    public final IndexFragment fragment;
    public final int kind;

    public PayCallback(IndexFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * The countries reload whatever status comes back; kind is not read here.
     */
    @Override
    public void onChecked(int status) {
        ((IndexViewModel) fragment.viewModel).loadData();
    }

    /**
     * When the check fails nothing reloads, and the drawer keeps its current data.
     */
    @Override
    public void onCheckFailed() {
    }
}
