/*
 * Forwards each stage of a password-change request to ChangePwdViewModel: start with the URL,
 * success with the raw payload, and failure with code, message and URL.
 */
package app.setting.listener;

import com.lannelio.blisslive.ui.setting.ChangePwdViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class ChangePwdCallback implements HttpResponeListener<Object> {

	public final ChangePwdViewModel viewModel;

	public ChangePwdCallback(ChangePwdViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onStart(String url) {
		viewModel.onRequestStart(url);
	}

	@Override
	public void onSuccess(String url, Object object) {
		viewModel.onRequestSuccess(object);
	}

	@Override
	public void onFailure(String url, int code, Throwable throwable) {
		viewModel.onRequestFailure(code, throwable.getMessage(), url);
	}

	/**
	 * Needed because the interface is implemented directly; finishing triggers nothing.
	 */
	@Override
	public void onFinished() {

	}
}
