/*
 * Handles an open-match HTTP response by posting its status to openFlag and its video price to the
 * shared view model and to CallPriceConfig; on failure it posts false to openFlag and leaves the
 * price alone.
 */
package app.match;

import com.lannelio.woochat.custom.CallPriceConfig;
import com.lannelio.woodata.entities.response.OpenMatchRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class OpenMatchFlagCallback extends HttpResponeListenerImpl {
    public final MatchViewModel viewModel;

    public OpenMatchFlagCallback(MatchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(String url, Object response) {
        OpenMatchRe openMatchRe = (OpenMatchRe) response;
        viewModel.openFlag.postValue(openMatchRe.status);
        viewModel.videoPrice.postValue(openMatchRe.videoPrice);
        // This write happens immediately, unlike the LiveData posts, so CallPriceConfig holds the
        // new price at once.
        CallPriceConfig.Holder.INSTANCE.videoPrice = openMatchRe.videoPrice;
    }

    @Override
    public final void onFailure(String url, int statusCode, Throwable throwable) {
        viewModel.openFlag.postValue(Boolean.FALSE);
    }
}
