/*
 * Bridges the HTTP callback for the linked-account query to UserInformationViewModel LiveData:
 * success posts the list to bindList, failure posts an ErrorData to bindListError, and the start
 * is reported through onRequestStart; onFinished does nothing.
 */
package app.setting.listener;

import com.lannelio.blisslive.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.BindRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

/**
 * Publishes the list of linked third-party accounts.
 */

public final class BindListListener implements HttpResponeListener {
    public final UserInformationViewModel viewModel;

    public BindListListener(UserInformationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, Object response) {
        // Unchecked cast: response must be a List, and its elements are only checked as BindRe
        // when they are read.
        List<BindRe> re = (List<BindRe>) response;
        // postValue hands the list to the main thread, so this callback may run off it.
        viewModel.bindList.postValue(re);
    }

    @Override
    public void onFailure(String url, int errCode, Throwable exception) {
        viewModel.bindListError.postValue(new ErrorData<>(errCode,url,exception.getMessage()));
    }

    @Override
    public void onStart(String url) {
        viewModel.onRequestStart(url);
    }

    @Override
    public void onFinished() {

    }
}
