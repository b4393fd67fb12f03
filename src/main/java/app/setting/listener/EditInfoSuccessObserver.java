/*
 * On a successful profile edit, shows the modify_suc toast, closes the loading indicator and then
 * finishes the edit activity; the observed value is ignored.
 */
package app.setting.listener;

import androidx.lifecycle.Observer;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.setting.EditInfoActivity;

import app.log.ToastUtil;

public final class EditInfoSuccessObserver implements Observer<Object> {

	public final EditInfoActivity activity;

	public EditInfoSuccessObserver(EditInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(Object object) {
		ToastUtil.showToastResource(R.string.modify_suc, 0);
		activity.dismissLoading();
		activity.finish();
	}
}
