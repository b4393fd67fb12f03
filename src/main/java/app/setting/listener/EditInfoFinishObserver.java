/*
 * Closes the edit-info loading indicator whenever the observed value changes; the value itself is
 * ignored.
 */
package app.setting.listener;

import androidx.lifecycle.Observer;

import com.lannelio.blisslive.ui.setting.EditInfoActivity;

public final class EditInfoFinishObserver implements Observer {

	public final EditInfoActivity activity;

	public EditInfoFinishObserver(EditInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(Object object) {
		activity.dismissLoading();
	}
}
