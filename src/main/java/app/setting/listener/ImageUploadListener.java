/*
 * Relays a general image upload to UserInformationViewModel: the untyped result goes to
 * uploadImageResult, failures report code -1 with the exception message and url, and progress
 * updates call onRequestStart under "uploadImage".
 */
package app.setting.listener;

import com.lannelio.blisslive.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.http.callback.UpFileListener;

/**
 * Publishes the result of an image upload.
 */

public final class ImageUploadListener implements UpFileListener<Object> {
    public final UserInformationViewModel viewModel;

    public ImageUploadListener(UserInformationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, Object data) {
        viewModel.uploadImageResult.postValue(data);
    }

    @Override
    public void onFailure(String url, int errCode, Throwable exception) {
        viewModel.onRequestFailure(-1,exception.getMessage(),url);
    }

    @Override
    public void onProgressUpdate(int progress, long total, long position) {
      // Runs on every progress tick, not once per upload.
      viewModel.onRequestStart("uploadImage");
    }
}
