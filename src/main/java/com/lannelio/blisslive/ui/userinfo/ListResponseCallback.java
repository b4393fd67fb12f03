/*
 * Feeds a list request into ItInfoViewModel: the start URL goes to loadStartData, failures go to
 * errorData and the result list goes to listData. UserGiftsCallback and UserInfoCallback write to
 * the same first two fields, so observers see the starts and errors of all three requests
 * together.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public final class ListResponseCallback implements HttpResponeListener {
    public final ItInfoViewModel model;

    public ListResponseCallback(ItInfoViewModel model) {
        this.model = model;
    }

    @Override
    public final void onFailure(String url, int code, Throwable throwable) {
        ErrorData errorData = new ErrorData<>(code, throwable.getMessage(), url);
        this.model.errorData.postValue(errorData);
    }

    @Override
    public final void onStart(String url) {
        UrlData urlData = new UrlData(url);
        this.model.loadStartData.postValue(urlData);
    }

    @Override
    public final void onSuccess(String url, Object object) {
        // A result that is not a List throws ClassCastException; a null result is passed through.
        List list = (List) object;
        this.model.listData.postValue(list);
    }

    @Override
    public final void onFinished() {
    }
}
