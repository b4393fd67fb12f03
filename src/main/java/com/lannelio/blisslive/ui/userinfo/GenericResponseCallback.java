/*
 * Turns the stages of one HTTP request into posts on three ItInfoViewModel fields. A start posts
 * the URL to resultStartData, a success posts the raw result to resultData, and a failure posts
 * the code, message and URL to resultErrorData. onFinished posts nothing.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class GenericResponseCallback implements HttpResponeListener<Object> {
    public final ItInfoViewModel model;

    public GenericResponseCallback(ItInfoViewModel model) {
        this.model = model;
    }

    @Override
    public final void onFailure(String url, int code, Throwable throwable) {
        // The throwable must be non-null, because its message is read before the ErrorData is
        // built.
        ErrorData errorData = new ErrorData<>(code, throwable.getMessage(), url);
        this.model.resultErrorData.postValue(errorData);
    }

    @Override
    public final void onStart(String url) {
        UrlData urlData = new UrlData(url);
        this.model.resultStartData.postValue(urlData);
    }

    @Override
    public final void onSuccess(String url, Object object) {
        this.model.resultData.postValue(object);
    }

    @Override
    public final void onFinished() {
    }
}
