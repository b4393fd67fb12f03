/*
 * Handles a failed load of the upload screen. It hides the loading indicator, shows the
 * network-unavailable toast and swaps the list container for the refresher view, the reverse of
 * what UploadPhotoListObserver does on success.
 */
package com.lannelio.blisslive.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;

import app.ui.binding.RelativeListBinding;
import app.log.ToastUtil;

public final class UploadPhotoStateObserver implements Observer<ErrorData> {
    public final UploadPhotoActivity activity;

    public UploadPhotoStateObserver(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(ErrorData errorData) {
        activity.dismissLoading();
        ToastUtil.showToastResource(R.string.network_is_not_available, Toast.LENGTH_SHORT);
        ((RelativeListBinding) activity.viewBinding).container.setVisibility(View.GONE);
        ((LinearLayout) ((RelativeListBinding) activity.viewBinding).refresher.root).setVisibility(View.VISIBLE);
    }

}
