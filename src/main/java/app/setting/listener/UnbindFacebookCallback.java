/*
 * Relays an unbind request to UserInformationViewModel: start and failure use its shared request
 * handlers, and the success payload goes to unbindFacebookData through postValue.
 */
package app.setting.listener;

import com.lannelio.blisslive.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class UnbindFacebookCallback extends HttpResponeListenerImpl<Object> {

	public final UserInformationViewModel viewModel;

	public UnbindFacebookCallback(UserInformationViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onFailure(String url, int code, Throwable throwable) {

		viewModel.onRequestFailure(code, throwable.getMessage(), url);
	}

	@Override
	public void onStart(String url) {

		viewModel.onRequestStart(url);
	}

	@Override
	public void onSuccess(String url, Object object) {

		final UserInformationViewModel model = viewModel;
		// The payload is posted uncast, as a plain Object.
		model.unbindFacebookData.postValue(object);
	}
}
