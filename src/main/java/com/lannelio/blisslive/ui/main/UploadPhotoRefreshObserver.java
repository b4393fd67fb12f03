/*
 * Whenever it is notified, hides the loading indicator and reloads the upload screen's content;
 * the emitted value itself is not used.
 */
package com.lannelio.blisslive.ui.main;

import androidx.lifecycle.Observer;

public final class UploadPhotoRefreshObserver implements Observer<Object> {
    public final UploadPhotoActivity activity;

    public UploadPhotoRefreshObserver(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        activity.dismissLoading();
        activity.refreshContent();
    }

}
