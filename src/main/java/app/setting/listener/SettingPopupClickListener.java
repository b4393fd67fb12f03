/*
 * Handles clicks for a SettingPopup by kind. Kind 0 shows the popup window over the host
 * activity's decor view; any other value logs out through the popup's listener and then dismisses
 * the window.
 */
package app.setting.listener;

import android.app.Activity;
import android.view.View;

import app.session.LogoutHelper;

import com.lannelio.blisslive.ui.setting.SettingActivity;

import popup.SettingPopup;

public final class SettingPopupClickListener implements View.OnClickListener {

	public final int kind;
	public final SettingPopup popupHolder;

	public SettingPopupClickListener(SettingPopup popupHolder, int kind) {
		this.kind = kind;
		this.popupHolder = popupHolder;
	}

	@Override
	public void onClick(View v) {
		SettingPopup popupHolder = this.popupHolder;
		switch (kind) {
			case 0:
				// Shows the window only if it exists, is not already showing, and the host
				// activity is not destroyed.
				if (popupHolder.popupWindow != null && !popupHolder.popupWindow.isShowing() && !((Activity) popupHolder.context).isDestroyed()) {
					popupHolder.popupWindow.update();
					popupHolder.popupWindow.showAtLocation(((Activity) popupHolder.context).getWindow().getDecorView(), 17, 0, 0);
				}
				break;
			default:
				SettingPopup.Listener listener = popupHolder.listener;
				if (listener != null) {
					// Assumes the listener is a SettingPopupCallback; any other implementation
					// throws ClassCastException here.
					LogoutHelper.logout(((SettingPopupCallback) listener).activity.self);
				}
				// The window is dismissed whether or not a listener was set.
				popupHolder.popupWindow.dismiss();
				break;
		}
	}
}
