/*
 * One click listener class serves three settings actions, chosen by kind. Kind 0 opens
 * UserInformationActivity, 1 opens SettingBlocksActivity, and any other value shows a
 * CommentDialog through the activity's fragment manager.
 */
package app.setting.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.chat.dialog.CommentDialog;

import com.lannelio.blisslive.ui.setting.SettingActivity;
import com.lannelio.blisslive.ui.setting.SettingBlocksActivity;
import com.lannelio.blisslive.ui.setting.UserInformationActivity;

public final class SettingClickListener implements View.OnClickListener {

	/**
	 * Fixed at construction; every value other than 0 and 1 falls to the dialog branch.
	 */
	public final int kind;
	public final SettingActivity activity;

	public SettingClickListener(SettingActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SettingActivity activity = this.activity;
		switch (kind) {
			case 0:
				Context self = activity.self;
				self.startActivity(new Intent(self, UserInformationActivity.class));
				break;
			case 1:
				Context context = activity.self;
				new Intent(context, SettingActivity.class);
				context.startActivity(new Intent(context, SettingBlocksActivity.class));
				break;
			default:
				CommentDialog logOutDialog = new CommentDialog();
				// The dialog is tagged with SettingActivity's class name.
				logOutDialog.show(activity.getSupportFragmentManager(), SettingActivity.class.getName());
				break;
		}
	}
}
