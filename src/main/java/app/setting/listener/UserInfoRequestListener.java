/*
 * Passes a user information request's outcome to UserInformationViewModel: success posts the raw
 * data to requestResult, failure posts an ErrorData to requestError, and start calls
 * onRequestStart.
 */
package app.setting.listener;

import com.lannelio.blisslive.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

/**
 * Publishes the result or error of a user information request.
 */

public  final class UserInfoRequestListener extends HttpResponeListenerImpl<Object> {

    public final UserInformationViewModel viewModel;

    public UserInfoRequestListener(UserInformationViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public void onSuccess(String url, Object data) {
        viewModel.requestResult.postValue(data);
    }

    @Override
    public void onFailure(String url, int errCode, Throwable exception) {
        // postValue lets this callback arrive off the main thread, and observers receive only the
        // latest posted value.
        viewModel.requestError.postValue(new ErrorData<>(errCode,exception.getMessage(),url));
    }

    @Override
    public void onStart(String url) {
        viewModel.onRequestStart(url);
    }

}
