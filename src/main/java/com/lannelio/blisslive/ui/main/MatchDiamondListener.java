package com.lannelio.blisslive.ui.main;

import android.content.Intent;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.match.MatchCallActivity;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;

import app.log.ToastUtil;
import app.manager.DiamondChecker;
import app.match.MatchRechargeDialog;

/**
 * Answer of the diamond check of the match button: enough diamonds start matching, too few offer
 * a recharge. The button works again either way.
 */
public final class MatchDiamondListener implements DiamondChecker.Listener {
    public final MatchFragment fragment;

    public MatchDiamondListener(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChecked(DiamondEnoughRe re) {
        // Both outcomes run the hook and re-enable the button first, so a failed check never
        // leaves the match button locked.
        fragment.callActivityHook();
        fragment.matchEnabled = true;
        if (re.enough) {
            fragment.startActivity(new Intent(fragment.getContext(), MatchCallActivity.class));
        } else {
            // "matchRecharge" is the tag of the dialog in the child fragment manager.
            new MatchRechargeDialog().show(fragment.getChildFragmentManager(), "matchRecharge");
        }
    }

    @Override
    public void onCheckFailed() {
        fragment.callActivityHook();
        fragment.matchEnabled = true;
        ToastUtil.showToastResource(R.string.network_is_not_available, 0);
    }
}
