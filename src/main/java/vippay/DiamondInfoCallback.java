/*
 * Listens for the diamond info request. Success posts the DiamondRe to diamondData; failure wraps
 * the code, message and request string into an ErrorData and posts it to diamondError.
 */
package vippay;

import com.lannelio.blisslive.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class DiamondInfoCallback implements HttpResponeListener {
    public final VipViewModel viewModel;

    public DiamondInfoCallback(VipViewModel vipViewModel) {
        this.viewModel = vipViewModel;
    }

    @Override
    public final void onFailure(String str, int i, Throwable th) {
        // Unlike the create-order callbacks, errors go to a dedicated live data instead of
        // onRequestError, so only that live data's observers see them.
        this.viewModel.diamondError.postValue(new ErrorData(i, th.getMessage(), str));
    }

    @Override
    public final void onStart(String str) {
        this.viewModel.onRequestStart(str);
    }

    @Override
    public final void onSuccess(String str, Object obj) {
        DiamondRe diamondRe = (DiamondRe) obj;
        this.viewModel.diamondData.postValue(diamondRe);
    }

    @Override
    public final void onFinished() {
    }
}
