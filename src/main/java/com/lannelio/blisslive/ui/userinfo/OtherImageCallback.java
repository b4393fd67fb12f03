/*
 * Carries the result of the other-user photo request into ItInfoViewModel. A success wraps the
 * list in an OtherImageWrapBean and posts it to otherImageData, and a failure posts to
 * otherImageErrorData. onStart posts nothing, so this request never reaches the loading fields.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.vmbean.OtherImageWrapBean;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public final class OtherImageCallback implements HttpResponeListener {
    public final ItInfoViewModel model;

    public OtherImageCallback(ItInfoViewModel model) {
        this.model = model;
    }

    @Override
    public final void onFailure(String url, int code, Throwable throwable) {
        ErrorData errorData = new ErrorData<>(code, throwable.getMessage(), url);
        this.model.otherImageErrorData.postValue(errorData);
    }

    @Override
    public final void onStart(String url) {
    }

    @Override
    public final void onSuccess(String url, Object object) {
        List list = (List) object;
        // The bean is posted even when the list is null or empty; OtherImageObserver checks both
        // cases.
        OtherImageWrapBean otherImageWrapBean = new OtherImageWrapBean();
        otherImageWrapBean.list = list;
        this.model.otherImageData.postValue(otherImageWrapBean);
    }

    @Override
    public final void onFinished() {
    }
}
