/*
 * Listens for the back-intercept request and acts only on success, when it hands the response to
 * the view model's backInterceptData. Start, finish and failure are ignored, so a failed request
 * leaves that live data as it was.
 */
package vippay;

import com.lannelio.blisslive.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.response.BackInterceptRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class BackInterceptCallback implements HttpResponeListener {
    public final VipViewModel viewModel;

    public BackInterceptCallback(VipViewModel vipViewModel) {
        this.viewModel = vipViewModel;
    }

    @Override
    public final void onFailure(String str, int i, Throwable th) {
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onStart(String str) {
    }

    @Override
    public final void onSuccess(String str, Object obj) {
        // postValue can be called off the main thread, and observers receive the value later on
        // the main thread.
        this.viewModel.backInterceptData.postValue((BackInterceptRe) obj);
    }
}
