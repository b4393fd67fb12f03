/*
 * Routes the profile request into ItInfoViewModel: its start URL goes to loadStartData, failures
 * go to errorData and the parsed UserBean goes to userInfoData.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.http.callback.HttpResponeListener;
import app.log.Logger;

public final class UserInfoCallback implements HttpResponeListener {
    public final ItInfoViewModel model;

    public UserInfoCallback(ItInfoViewModel model) {
        this.model = model;
    }

    @Override
    public final void onFailure(String url, int code, Throwable throwable) {
        ErrorData errorData = new ErrorData<>(code, throwable.getMessage(), url);
        // Failures share errorData with ListResponseCallback and UserGiftsCallback; the URL stored
        // in ErrorData is what tells the requests apart.
        this.model.errorData.postValue(errorData);
    }

    @Override
    public final void onStart(String url) {
        UrlData urlData = new UrlData(url);
        this.model.loadStartData.postValue(urlData);
    }

    @Override
    public final void onSuccess(String url, Object object) {
        UserBean userBean = (UserBean) object;
        // The log entry is written at error level, under the tag getPopularList, after the bean is
        // posted.
        this.model.userInfoData.postValue(userBean);
        Logger.error("getPopularList", "onSuccess");
    }

    @Override
    public final void onFinished() {
    }
}
