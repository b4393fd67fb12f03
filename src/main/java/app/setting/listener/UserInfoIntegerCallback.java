/*
 * Reports the request start, then posts an Integer success payload to the view model's
 * unreadCount; failure and finish do nothing.
 */
package app.setting.listener;

import com.lannelio.blisslive.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class UserInfoIntegerCallback implements HttpResponeListener {

	public final UserInformationViewModel viewModel;

	public UserInfoIntegerCallback(UserInformationViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onStart(String url) {
		viewModel.onRequestStart(url);
	}

	@Override
	public void onSuccess(String url, Object object) {
		// The cast throws ClassCastException for a non-Integer payload; a null payload is posted
		// as null.
		Integer integer = (Integer) object;
		UserInformationViewModel viewModel = this.viewModel;
		viewModel.unreadCount.postValue(integer);
	}

	@Override
	public void onFailure(String url, int code, Throwable throwable) {

	}

	@Override
	public void onFinished() {

	}
}
