/*
 * On an error from the upload screen, hides the loading indicator and shows a short
 * network-unavailable toast. The list views are left as they are, and the ErrorData content is not
 * read.
 */
package com.lannelio.blisslive.ui.main;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;

import app.log.ToastUtil;

public final class UploadPhotoErrorObserver implements Observer<ErrorData> {
    public final UploadPhotoActivity activity;

    public UploadPhotoErrorObserver(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(ErrorData errorData) {
        activity.dismissLoading();
        ToastUtil.showToastResource(R.string.network_is_not_available, Toast.LENGTH_SHORT);
    }

}
