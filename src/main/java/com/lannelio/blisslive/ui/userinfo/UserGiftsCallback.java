/*
 * Routes the user-gifts request into ItInfoViewModel, and the parsed UserGiftsRe goes to
 * userGiftsData. Starts and failures go to loadStartData and errorData, the same fields that
 * ListResponseCallback and UserInfoCallback write to. Anything observing errorData therefore
 * receives gift failures and profile failures alike, and only the URL kept in each ErrorData tells
 * them apart.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.response.UserGiftsRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class UserGiftsCallback implements HttpResponeListener {
    public final ItInfoViewModel model;

    public UserGiftsCallback(ItInfoViewModel model) {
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
        UserGiftsRe userGiftsRe = (UserGiftsRe) object;
        this.model.userGiftsData.postValue(userGiftsRe);
    }

    @Override
    public final void onFinished() {
    }
}
