/*
 * Relays a second unbind request to UserInformationViewModel: start and failure use its shared
 * request handlers, and the success payload goes to unbindGoogleData through postValue.
 */
package app.setting.listener;

import com.lannelio.blisslive.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class UnbindGoogleCallback extends HttpResponeListenerImpl<Object> {

	public final UserInformationViewModel viewModel;

	public UnbindGoogleCallback(UserInformationViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onStart(String url) {
		viewModel.onRequestStart(url);
	}

	@Override
	public void onSuccess(String url, Object object) {
		final UserInformationViewModel model = viewModel;
		model.unbindGoogleData.postValue(object);
	}

	@Override
	public void onFailure(String url, int code, Throwable throwable) {

		// Only the throwable's message is forwarded, together with code and URL.
		viewModel.onRequestFailure(code, throwable.getMessage(), url);
	}
}
