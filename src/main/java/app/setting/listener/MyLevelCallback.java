/*
 * Relays a level request's progress to MyLevelViewModel, casting the success payload to MyLevelRe
 * before passing it to onRequestSuccess.
 */
package app.setting.listener;

import com.lannelio.blisslive.ui.setting.MyLevelViewModel;
import com.lannelio.woodata.entities.response.MyLevelRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class MyLevelCallback extends HttpResponeListenerImpl {

	public final MyLevelViewModel viewModel;

	public MyLevelCallback(MyLevelViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onStart(String url) {

		viewModel.onRequestStart(url);
	}

	@Override
	public void onSuccess(String url, Object object) {
		// Any other payload type throws ClassCastException here.
		MyLevelRe data = (MyLevelRe) object;
		final MyLevelViewModel model = viewModel;
		model.onRequestSuccess(data);
	}

	@Override
	public void onFailure(String url, int code, Throwable throwable) {

		// Failure passes the message text along with the code and URL.
		viewModel.onRequestFailure(code, throwable.getMessage(), url);
	}
}
