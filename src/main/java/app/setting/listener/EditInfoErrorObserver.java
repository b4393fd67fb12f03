/*
 * Reacts to an ErrorData update on the edit-info screen by closing the loading indicator, then
 * showing a toast chosen by the error code.
 */
package app.setting.listener;

import androidx.lifecycle.Observer;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.setting.EditInfoActivity;
import com.lannelio.woodata.entities.ErrorData;

import app.log.ToastUtil;

public final class EditInfoErrorObserver implements Observer {

	public final EditInfoActivity activity;

	public EditInfoErrorObserver(EditInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(Object object) {
		ErrorData data = (ErrorData) object;
		activity.dismissLoading();
		// Code 45 shows nickNameIllegal and 46 shows PersonalSignatureIllegal; any other code
		// shows net_broken.
		if (data.code == 45) ToastUtil.showToastResource(R.string.nickNameIllegal, 0);
		else if (data.code == 46) ToastUtil.showToastResource(R.string.PersonalSignatureIllegal, 0);
		else ToastUtil.showToastResource(R.string.net_broken, 0);
	}

}
