/*
 * Relays an avatar upload to UserInformationViewModel: the ModifyUserIcon result is posted to
 * uploadIconResult, a failure is reported with code -1 plus the exception message and url, and
 * each progress update calls onRequestStart with the key "uploadIcon".
 */
package app.setting.listener;

import com.lannelio.blisslive.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.response.ModifyUserIcon;
import com.lannelio.woodata.http.callback.UpFileListener;

/**
 * Publishes the result of an avatar upload.
 */

public final class IconUploadListener implements UpFileListener<ModifyUserIcon> {
    public final UserInformationViewModel viewModel;

    public IconUploadListener(UserInformationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, ModifyUserIcon data) {
        viewModel.uploadIconResult.postValue(data);
    }

    @Override
    public void onFailure(String url, int errCode, Throwable exception) {
        viewModel.onRequestFailure(-1,exception.getMessage(),url);
    }
    @Override
    public void onProgressUpdate(int progress, long total, long position) {
        // Runs on every progress tick, so the start hook can fire many times for one upload.
        viewModel.onRequestStart("uploadIcon");
    }
}
