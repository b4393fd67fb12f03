/*
 * Relays an avatar request to UserInformationViewModel. The success payload is cast to
 * NeedUploadAvatarRsp and posted to avatarData, while start and failure use the shared request
 * handlers.
 */
package app.setting.listener;

import com.lannelio.blisslive.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.response.NeedUploadAvatarRsp;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class UserInfoAvatarCallback extends HttpResponeListenerImpl {

	public final UserInformationViewModel viewModel;

	public UserInfoAvatarCallback(UserInformationViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onStart(String url) {
		viewModel.onRequestStart(url);
	}

	@Override
	public void onSuccess(String url, Object object) {
		// A payload of any other type throws ClassCastException before anything is posted.
		NeedUploadAvatarRsp data = (NeedUploadAvatarRsp) object;
		UserInformationViewModel viewModel = this.viewModel;
		viewModel.avatarData.postValue(data);
	}

	@Override
	public void onFailure(String url, int code, Throwable throwable) {
		viewModel.onRequestFailure(code, throwable.getMessage(), url);
	}

}
