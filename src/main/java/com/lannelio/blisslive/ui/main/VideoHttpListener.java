package com.lannelio.blisslive.ui.main;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.http.callback.HttpResponeListener;

/**
 * Bridges the block request of a video's user into VideoViewModel's live data, carrying the
 * user's id so a success can drop that user's videos.
 */
public final class VideoHttpListener implements HttpResponeListener<Object> {
    public final VideoViewModel viewModel;
    public final String userStringId;

    public VideoHttpListener(VideoViewModel videoViewModel, String userStringId) {
        this.viewModel = videoViewModel;
        this.userStringId = userStringId;
    }

    @Override
    public final void onFailure(String url, int code, Throwable throwable) {
        // Assumes a non-null throwable; its message may itself be null and is passed on as is.
        this.viewModel.blockErrorLiveData.postValue(new ErrorData(code, throwable.getMessage(), url));
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onStart(String url) {
        this.viewModel.urlLiveData.postValue(new UrlData(url));
    }

    @Override
    public final void onSuccess(String url, Object response) {
        // The response body is dropped; observers only learn which user was blocked.
        this.viewModel.blockLiveData.postValue(this.userStringId);
    }
}
