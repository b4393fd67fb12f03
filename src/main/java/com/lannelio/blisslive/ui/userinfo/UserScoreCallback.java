/*
 * Handles the user-score request. Both outcomes first run the base HttpResponeListenerImpl
 * handling. Failures then post the code, message and URL to userScoreErrorData, and successes post
 * the parsed UserScoreRe to userScoreData. onStart is left to the base class.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.UserScoreRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class UserScoreCallback extends HttpResponeListenerImpl {
    public final ItInfoViewModel model;

    public UserScoreCallback(ItInfoViewModel itInfoViewModel) {
        this.model = itInfoViewModel;
    }

    @Override
    public final void onFailure(String url, int code, Throwable throwable) {
        super.onFailure(url, code, throwable);
        this.model.userScoreErrorData.postValue(new ErrorData<>(code, throwable.getMessage(), url));
    }

    @Override
    public final void onSuccess(String url, Object object) {
        UserScoreRe userScoreRe = (UserScoreRe) object;
        super.onSuccess(url, userScoreRe);
        this.model.userScoreData.postValue(userScoreRe);
    }
}
