/*
 * Handles the say-hi request for one target user, whose id is fixed at construction. Both outcomes
 * first run the base HttpResponeListenerImpl handling, then post to the view model. Failures go to
 * helloErrorData, and successes go to helloData after a "say_hi" analytics page event is recorded.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import app.analytics.Analytics;

public final class SayHiCallback extends HttpResponeListenerImpl {
    public final ItInfoViewModel model;
    public final long targetUserId;

    public SayHiCallback(ItInfoViewModel itInfoViewModel, long l10) {
        this.model = itInfoViewModel;
        this.targetUserId = l10;
    }

    @Override
    public final void onFailure(String url, int code, Throwable throwable) {
        super.onFailure(url, code, throwable);
        ErrorData errorData = new ErrorData<>(code, throwable.getMessage(), url);
        this.model.helloErrorData.postValue(errorData);
    }

    @Override
    public final void onSuccess(String url, Object object) {
        HelloRe helloRe = (HelloRe) object;
        super.onSuccess(url, helloRe);
        // The first argument is always 0; the second is the target id captured in the constructor.
        Analytics.Holder.instance.trackPage(0L, this.targetUserId, "say_hi");
        this.model.helloData.postValue(helloRe);
    }
}
