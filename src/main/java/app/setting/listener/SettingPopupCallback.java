/*
 * Listener for SettingPopup that only holds the SettingActivity, which SettingPopupClickListener
 * reads back through a cast.
 */
package app.setting.listener;

import com.lannelio.blisslive.ui.setting.SettingActivity;

import popup.SettingPopup;

public final class SettingPopupCallback implements SettingPopup.Listener {

	public final SettingActivity activity;

	public SettingPopupCallback(SettingActivity activity) {
		this.activity = activity;
	}
}
