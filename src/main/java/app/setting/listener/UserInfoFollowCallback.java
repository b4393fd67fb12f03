/*
 * Reports the start of a follow request and posts its UserFollowRe payload to the view model's
 * followData; failures are dropped without notifying the view model.
 */
package app.setting.listener;

import com.lannelio.blisslive.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.response.UserFollowRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class UserInfoFollowCallback implements HttpResponeListener {

	public final UserInformationViewModel viewModel;

	public UserInfoFollowCallback(UserInformationViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onStart(String url) {
		viewModel.onRequestStart(url);
	}

	@Override
	public void onSuccess(String url, Object object) {
		UserFollowRe data = (UserFollowRe) object;
		UserInformationViewModel viewModel = this.viewModel;
		viewModel.followData.postValue(data);
	}

	/**
	 * Left empty, so a failed request leaves followData unchanged and triggers no failure
	 * handling.
	 */
	@Override
	public void onFailure(String url, int code, Throwable throwable) {

	}

	@Override
	public void onFinished() {

	}
}
