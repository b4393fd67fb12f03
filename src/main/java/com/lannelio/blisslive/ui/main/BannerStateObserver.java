package com.lannelio.blisslive.ui.main;

import androidx.lifecycle.Observer;

import app.log.Logger;

/**
 * Logs the error code of a failed banner load of the messages tab (kind 4: VIP offers, kind 5:
 * online users); the banner then stays hidden.
 */
public final class BannerStateObserver implements Observer<Integer> {
    public final int kind;

    public BannerStateObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onChanged(Integer code) {
        // Any kind other than 4 is logged as the online banner.
        Logger.error("MsgBoxFragment", (kind == 4 ? "vip banner" : "online banner") + " failed: " + code);
    }
}
