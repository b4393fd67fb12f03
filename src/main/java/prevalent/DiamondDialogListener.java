/*
 * Reacts to the low-diamond recharge dialog that PrevalentFragment shows before a video call:
 * confirming opens the diamond purchase page for the fragment's activity, and cancelling does
 * nothing.
 */
package prevalent;

import com.lannelio.blisslive.ui.vip.DiamondActivity;

import app.chat.dialog.RechargeDialog;

public final class DiamondDialogListener implements RechargeDialog.RechargeDialogListener {
        public final PrevalentFragment fragment;

        public DiamondDialogListener(PrevalentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onConfirm() {
            //去充值
            DiamondActivity.start(fragment.getActivity(), false);
        }

        @Override
        public final void onCancel() {

        }

    }
