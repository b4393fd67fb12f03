/*
 * Passes the outcome of the retention request to the main view model. Success posts the response
 * to retentionData. Failure posts to retentionError an ErrorData of the failure code, the
 * exception's message and the string passed to the callback. Start is a no-op.
 */
package com.lannelio.blisslive.ui.main;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.BlissRetentionRsp;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class RetentionResponseListener extends HttpResponeListenerImpl<BlissRetentionRsp> {
    public final MainViewModel viewModel;

    public RetentionResponseListener(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStart(String str) {
    }

    @Override
    public final void onSuccess(String str, BlissRetentionRsp blissRetentionRsp) {
        viewModel.retentionData.postValue(blissRetentionRsp);
    }

    @Override
    public final void onFailure(String str, int i, Throwable th) {
        viewModel.retentionError.postValue(new ErrorData<>(i, th.getMessage(), str));
    }

}
