/*
 * Handles the VIP check made when a match filter is picked. Option 1 commits the new choice and
 * closes the popup. Any other option, or a failed check, sets selectedIndex back to pendingIndex,
 * refreshes and closes the popup, and shows a hint dialog with only an OK button. Every path first
 * calls the fragment's activity hook.
 */
package com.lannelio.blisslive.ui.main;

import android.widget.TextView;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.match.HintDialog;

import app.chat.data.AppLogger;

public final class VipHintCallback implements AppLogger.VipCheckListener {
	public final MatchFragment.FilterListener owner;

	public VipHintCallback(MatchFragment.FilterListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckFailed() {
		owner.fragment.callActivityHook();
		owner.fragment.filterPopup.selectedIndex = owner.fragment.filterPopup.pendingIndex;
		owner.fragment.filterPopup.adapter.notifyDataSetChanged();
		owner.fragment.filterPopup.dismiss();
		// Each value is set on the dialog's field and also written to its view when the binding is
		// already non-null.
		HintDialog hintVipDialog = new HintDialog();
		hintVipDialog.messageRes = R.string.match_hint_vip;
		if (hintVipDialog.binding != null) {
			((TextView) hintVipDialog.binding.messageView).setText(R.string.match_hint_vip);
		}
		// 8 is View.GONE, which hides the cancel button.
		hintVipDialog.cancelVisibility = 8;
		if (hintVipDialog.binding != null) {
			((TextView)hintVipDialog.binding.cancelView).setVisibility(8);
		}
		hintVipDialog.confirmTextRes = R.string.ok;
		if (hintVipDialog.binding != null) {
			((TextView)hintVipDialog.binding.confirmView).setText(R.string.ok);
		}

		hintVipDialog.show(owner.fragment.getChildFragmentManager(), "hintVipDialog");
	}

	@Override
	public void onChecked(int option) {
		owner.fragment.callActivityHook();
		// Option 1 confirms the new filter; any other value reverts and shows the same VIP hint as
		// onCheckFailed.
		if (option == 1) {
			// Commits the choice: pendingIndex takes the new selected index, so later reverts
			// return to it.
			owner.fragment.filterPopup.pendingIndex = owner.fragment.filterPopup.selectedIndex;
			owner.fragment.filterPopup.dismiss();
		} else { //没有权限回到上次选择项并提示VIP
			owner.fragment.filterPopup.selectedIndex = owner.fragment.filterPopup.pendingIndex;
			owner.fragment.filterPopup.adapter.notifyDataSetChanged();
			owner.fragment.filterPopup.dismiss();
			HintDialog hintVipDialog = new HintDialog();
			hintVipDialog.messageRes = R.string.match_hint_vip;
			if (hintVipDialog.binding != null) {
				((TextView) hintVipDialog.binding.messageView).setText(R.string.match_hint_vip);
			}
			hintVipDialog.cancelVisibility = 8;
			if (hintVipDialog.binding != null) {
				((TextView)hintVipDialog.binding.cancelView).setVisibility(8);
			}
			hintVipDialog.confirmTextRes = R.string.ok;
			if (hintVipDialog.binding != null) {
				((TextView)hintVipDialog.binding.confirmView).setText(R.string.ok);
			}

			hintVipDialog.show(owner.fragment.getChildFragmentManager(), "hintVipDialog");
		}
	}
}
