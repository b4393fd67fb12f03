/*
 * Handles the recharge dialog shown after a refused hello. Confirm tags the analytics page source
 * and opens the VIP page; cancel does nothing.
 */
package app.nearby;

import app.analytics.Analytics;
import app.chat.dialog.RechargeDialog;

import com.lannelio.blisslive.ui.vip.VipActivity;

public final class VipPromptListener implements RechargeDialog.RechargeDialogListener {
    public final NearbyFragment fragment;

    public VipPromptListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        Analytics.Holder.instance.pageSource = "nearby_hi";
        VipActivity.start(fragment.getActivity(), false);
    }

    @Override
    public final void onCancel() {
    }
}
