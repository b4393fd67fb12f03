/*
 * Passes the outcome of a request that returns a Boolean to the main view model. Success posts the
 * value to booleanData. Failure posts to booleanError an ErrorData built from the failure code,
 * the exception's message and the string passed to the callback.
 */
package com.lannelio.blisslive.ui.main;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class BooleanResponseListener extends HttpResponeListenerImpl<Boolean> {
    public final MainViewModel viewModel;

    public BooleanResponseListener(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStart(String str) {
    }

    @Override
    public final void onSuccess(String str, Boolean bool) {
        viewModel.booleanData.postValue(bool);
    }

    @Override
    public final void onFailure(String str, int i, Throwable th) {
        viewModel.booleanError.postValue(new ErrorData<>(i, th.getMessage(), str));
    }

}
