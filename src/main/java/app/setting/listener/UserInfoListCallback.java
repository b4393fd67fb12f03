/*
 * Posts a List success payload to the view model's listData and forwards failures, but does not
 * report the request start to the view model.
 */
package app.setting.listener;

import com.lannelio.blisslive.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.List;

public final class UserInfoListCallback extends HttpResponeListenerImpl {

	public final UserInformationViewModel viewModel;

	public UserInfoListCallback(UserInformationViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onSuccess(String url, Object object) {
		// This is a raw List cast, so element types are not checked here.
		List data = (List) object;
		UserInformationViewModel viewModel = this.viewModel;
		viewModel.listData.postValue(data);
	}

	@Override
	public void onFailure(String url, int code, Throwable throwable) {
		viewModel.onRequestFailure(code, throwable.getMessage(), url);
	}

	@Override
	public void onStart(String url) {

	}
}
