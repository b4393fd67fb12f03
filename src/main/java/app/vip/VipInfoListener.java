package app.vip;

import com.lannelio.blisslive.ui.vip.VipActivity;

import app.chat.data.AppLogger;

/**
 * VipActivity's VIP status check, made again when the page reloads after a network error. It is
 * grouped under the activity's toString key, so the activity's onDestroy drops it if it is still
 * pending. The page shows no status view of its own, so the answer changes nothing on it.
 */
public final class VipInfoListener implements AppLogger.VipCheckListener {
    public final VipActivity activity;

    public VipInfoListener(VipActivity activity) {
        this.activity = activity;
    }

    /**
     * Neither callback touches the page, as the class note explains; the status value is not read.
     */
    @Override
    public void onChecked(int status) {
    }

    @Override
    public void onCheckFailed() {
    }
}
