/*
 * Posts a successfully loaded RegisterGuideRe to the main view model's registerGuideData. Start
 * and failure do nothing, so a failed request shows no guide and posts no error.
 */
package com.lannelio.blisslive.ui.main;

import com.lannelio.woodata.entities.response.RegisterGuideRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class RegisterGuideResponseListener extends HttpResponeListenerImpl<RegisterGuideRe> {
    public final MainViewModel viewModel;

    public RegisterGuideResponseListener(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStart(String str) {
    }

    @Override
    public final void onSuccess(String str, RegisterGuideRe registerGuideRe) {
        viewModel.registerGuideData.postValue(registerGuideRe);
    }

    @Override
    public final void onFailure(String str, int i, Throwable th) {
    }

}
