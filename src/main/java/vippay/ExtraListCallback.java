/*
 * Listens for the extra list request. Start goes to onRequestStart and success posts the raw List
 * to extraListData. Failure posts an ErrorData built from the code, message and request string to
 * extraListError.
 */
package vippay;

import com.lannelio.blisslive.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public final class ExtraListCallback implements HttpResponeListener {
    public final VipViewModel viewModel;

    public ExtraListCallback(VipViewModel vipViewModel) {
        this.viewModel = vipViewModel;
    }

    @Override
    public final void onFailure(String str, int i, Throwable th) {
        this.viewModel.extraListError.postValue(new ErrorData(i, th.getMessage(), str));
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onStart(String str) {
        this.viewModel.onRequestStart(str);
    }

    @Override
    public final void onSuccess(String str, Object obj) {
        // The cast is unchecked; the elements are whatever type the request was set up to parse.
        this.viewModel.extraListData.postValue((List) obj);
    }
}
