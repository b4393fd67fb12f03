/*
 * Reacts to the recharge dialog shown when a single greeting fails with code 14: confirming tags
 * the analytics page source as hot_hi and opens the membership page, while cancelling does
 * nothing.
 */
package prevalent;

import com.lannelio.blisslive.ui.vip.VipActivity;

import app.analytics.Analytics;
import app.chat.dialog.RechargeDialog;

public final class VipDialogListener implements RechargeDialog.RechargeDialogListener {
        public final PrevalentFragment fragment;

        public VipDialogListener(PrevalentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onConfirm() {
            Analytics.Holder.instance.pageSource = "hot_hi";
            VipActivity.start(fragment.getActivity(), false);
        }

        @Override
        public final void onCancel() {

        }
    }
