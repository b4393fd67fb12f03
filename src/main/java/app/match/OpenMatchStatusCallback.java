/*
 * Same handling as OpenMatchFlagCallback but targets openStatus: success posts the response status
 * and video price and stores the price in CallPriceConfig; failure posts false to openStatus
 * without touching the price.
 */
package app.match;

import com.lannelio.woochat.custom.CallPriceConfig;
import com.lannelio.woodata.entities.response.OpenMatchRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class OpenMatchStatusCallback extends HttpResponeListenerImpl {
    public final MatchViewModel viewModel;

    public OpenMatchStatusCallback(MatchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(String url, Object response) {
        OpenMatchRe openMatchRe = (OpenMatchRe) response;
        viewModel.openStatus.postValue(openMatchRe.status);
        viewModel.videoPrice.postValue(openMatchRe.videoPrice);
        // Written directly rather than posted, so readers of CallPriceConfig see the new price
        // right away.
        CallPriceConfig.Holder.INSTANCE.videoPrice = openMatchRe.videoPrice;
    }

    @Override
    public final void onFailure(String url, int statusCode, Throwable throwable) {
        viewModel.openStatus.postValue(Boolean.FALSE);
    }
}
