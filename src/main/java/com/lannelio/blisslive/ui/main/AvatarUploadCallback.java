/*
 * Handles the result of a picture pick on the photo upload screen. It turns the picked media into
 * files through the activity's content resolver. When the first file is not null, it shows the
 * loading indicator and uploads that file as the "image" part. The server reply goes to an
 * ImageUploadListener bound to the activity's view model.
 */
package com.lannelio.blisslive.ui.main;

import com.luck.picture.lib.entity.LocalMedia;
import com.lannelio.blisslive.ui.setting.UserInformationViewModel;

import app.chat.data.PictureSelectHelper;
import app.setting.listener.ImageUploadListener;
import app.net.ApiService;

import java.io.File;
import java.util.List;

public final class AvatarUploadCallback implements PictureSelectHelper.OnResultListener {
    public final UploadPhotoActivity activity;

    public AvatarUploadCallback(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(List<LocalMedia> list) {
        // Only the first resolved file is used; any other picks in the list are ignored.
        List<File> files = PictureSelectHelper.getMediaPath(list, activity.getContentResolver());
        if (files.get(0) != null) {
            activity.showLoading();
            UserInformationViewModel viewModel = activity.viewModel;
            File file = files.get(0);
            ApiService.ApiServiceHolder.instance.requests.uploadFile("/WGmq9Vu1s_lCuLgGgjWEEw==/8_4gb5yaBRWx_WdZ3-3D2ICSxIlKPvWnYEv7yxOsPjQ=",
                    "image", file, Object.class, new ImageUploadListener(viewModel));
        }
    }

}
