/*
 * Takes the media picked in the image selector and resolves it to files through the activity's
 * content resolver. It then shows a loading indicator and uploads the first file as the user's
 * icon. The upload result goes to a listener built around the activity's view model, so the view
 * model, not this callback, handles the response.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.luck.picture.lib.entity.LocalMedia;
import com.lannelio.blisslive.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.response.ModifyUserIcon;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.chat.data.PictureSelectHelper;
import app.setting.listener.IconUploadListener;
import app.net.ApiService;
import app.net.HttpRequests;

/**
 * 头像选择结果回调（使用 PictureSelector 库），选中后上传为头像。
 */
public final class AvatarPickResultCallback implements PictureSelectHelper.OnResultListener {

    public final UploadAvatarActivity activity;

    public AvatarPickResultCallback(UploadAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(List<LocalMedia> results) {
        ArrayList<File> files = PictureSelectHelper.getMediaPath(results, activity.getContentResolver());
        // Only the first picked file is used; when it resolves to null, no loading is shown and
        // nothing is uploaded.
        if (files.get(0) != null) {
            activity.showLoading();
            UserInformationViewModel viewModel = activity.viewModel;
            File file = files.get(0);
            HttpRequests requests = ApiService.ApiServiceHolder.instance.requests;
            IconUploadListener listener = new IconUploadListener(viewModel);
            HttpRequests.uploadFile("/ZWxq5y2wpxJ9o-oFs-kiwg==/FYy-hSGaThtx5pFzHtnxJAZYuSrjYxOcnYepCOcSx7o=", "icon", file,
                    ModifyUserIcon.class, listener);
        }
    }
}
