/*
 * Relays a set-password request to SetPasswordViewModel: start and failure go to its request
 * handlers, and the success payload is passed to onRequestSuccess without casting.
 */
package app.setting.listener;

import com.lannelio.blisslive.ui.setting.SetPasswordViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class SetPasswordCallback extends HttpResponeListenerImpl<Object> {

	public final SetPasswordViewModel viewModel;

	public SetPasswordCallback(SetPasswordViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onStart(String url) {

		viewModel.onRequestStart(url);
	}

	@Override
	public void onSuccess(String url, Object object) {
		final SetPasswordViewModel model = viewModel;
		model.onRequestSuccess(object);
	}

	@Override
	public void onFailure(String url, int code, Throwable throwable) {

		// Failure hands over the code, message text and URL but not the throwable itself.
		viewModel.onRequestFailure(code, throwable.getMessage(), url);
	}
}
