/*
 * Carries the result of the other-user video request into ItInfoViewModel. A success wraps the
 * list in an OtherVideoWrapBean for otherVideoData, and a failure posts the code, message and URL
 * to otherVideoErrorData. onStart and onFinished post nothing.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.vmbean.OtherVideoWrapBean;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public final class OtherVideoCallback implements HttpResponeListener {
    public final ItInfoViewModel model;

    public OtherVideoCallback(ItInfoViewModel model) {
        this.model = model;
    }

    @Override
    public final void onFailure(String url, int code, Throwable throwable) {
        ErrorData errorData = new ErrorData<>(code, throwable.getMessage(), url);
        this.model.otherVideoErrorData.postValue(errorData);
    }

    @Override
    public final void onStart(String url) {
    }

    @Override
    public final void onSuccess(String url, Object object) {
        List list = (List) object;
        // The bean is posted even for a null or empty list; OtherVideoObserver decides whether to
        // show anything.
        OtherVideoWrapBean otherVideoWrapBean = new OtherVideoWrapBean();
        otherVideoWrapBean.list = list;
        this.model.otherVideoData.postValue(otherVideoWrapBean);
    }

    @Override
    public final void onFinished() {
    }
}
