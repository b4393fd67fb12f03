/*
 * Relays a diamond request to UserInformationViewModel. The success payload is cast to DiamondRe
 * and posted to diamondData, while start and failure go to the shared handlers.
 */
package app.setting.listener;

import com.lannelio.blisslive.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class UserInfoDiamondCallback implements HttpResponeListener {

	public final UserInformationViewModel viewModel;

	public UserInfoDiamondCallback(UserInformationViewModel viewModel) {
		this.viewModel = viewModel;
	}


	@Override
	public void onStart(String url) {
		viewModel.onRequestStart(url);
	}

	@Override
	public void onSuccess(String url, Object object) {
		DiamondRe data = (DiamondRe) object;
		UserInformationViewModel viewModel = this.viewModel;
		viewModel.diamondData.postValue(data);
	}

	@Override
	public void onFailure(String url, int code, Throwable throwable) {
		viewModel.onRequestFailure(code, throwable.getMessage(), url);
	}

	/**
	 * Required by the directly implemented listener interface; nothing happens when the request
	 * finishes.
	 */
	@Override
	public void onFinished() {

	}
}
