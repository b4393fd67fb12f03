package com.lannelio.blisslive.ui.main;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.vmbean.SayHiBack;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

/**
 * Result of a say-hi from the video feed, with the video and its page so the fragment can mark
 * it; a failure carries the page in ErrorData.data.
 */
public final class SayHiResponseListener extends HttpResponeListenerImpl<Object> {
    public final VideoViewModel viewModel;
    public final VideoBean video;
    public final int position;

    public SayHiResponseListener(VideoViewModel viewModel, VideoBean video, int position) {
        this.viewModel = viewModel;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onSuccess(String url, Object data) {
        // This cast assumes the say-hi answer decodes to HelloRe. The video and the page are taken
        // from this listener, not from the answer.
        viewModel.sayHiLiveData.postValue(new SayHiBack(video, (HelloRe) data, position));
    }

    @Override
    public void onFailure(String url, int code, Throwable throwable) {
        // throwable must not be null here.
        ErrorData errorData = new ErrorData(code, throwable.getMessage(), url);
        // A failure carries only the page, not the video.
        errorData.data = position;
        viewModel.sayHiErrorLiveData.postValue(errorData);
    }
}
