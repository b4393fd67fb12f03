/*
 * Forwards the stages of one HTTP request to a VideoViewModel's LiveData using postValue, so
 * callbacks may arrive on any thread. Start posts the URL, success posts the stored videoId to
 * blockLiveData (the response body is ignored), and failure posts an ErrorData made of the code,
 * the throwable's message and the URL.
 */
package com.lannelio.blisslive.ui.main;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class VideoHttpListener implements HttpResponeListener<Object> {
    public final VideoViewModel viewModel;
    public final String videoId;

    public VideoHttpListener(VideoViewModel videoViewModel, String videoId) {
        this.viewModel = videoViewModel;
        this.videoId = videoId;
    }

    @Override
    public final void onFailure(String url, int code, Throwable throwable) {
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
        this.viewModel.blockLiveData.postValue(this.videoId);
    }
}
