/*
 * Listens for the second create-order request and sends start and failure to the view model. On
 * success it stamps the response with the caller's price, goods id and openWith value, posts it to
 * createOrderV2Data and tracks a purchase event.
 */
package vippay;

import app.analytics.Analytics;
import com.lannelio.blisslive.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.response.CreateOrderV2Re;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class CreateOrderV2Callback extends HttpResponeListenerImpl {
    public final VipViewModel viewModel;
    public final String dollar;
    public final String goodsId;
    /**
     * Comes from the chosen payment method. OrderResultObserver later reads it to decide how the
     * payment page opens.
     */
    public final int openWith;

    public CreateOrderV2Callback(VipViewModel vipViewModel, String str, String str2, int i) {
        this.viewModel = vipViewModel;
        this.dollar = str;
        this.goodsId = str2;
        this.openWith = i;
    }

    @Override
    public final void onFailure(String str, int i, Throwable th) {
        this.viewModel.onRequestError(i, th.getMessage(), str);
    }

    @Override
    public final void onStart(String str) {
        this.viewModel.onRequestStart(str);
    }

    @Override
    public final void onSuccess(String str, Object obj) {
        CreateOrderV2Re createOrderV2Re = (CreateOrderV2Re) obj;
        createOrderV2Re.dollar = this.dollar;
        createOrderV2Re.goodsId = this.goodsId;
        // These three fields let the observer start payment using only the posted response.
        createOrderV2Re.openWith = this.openWith;
        this.viewModel.createOrderV2Data.postValue(createOrderV2Re);
        Analytics.Holder.instance.trackPurchase(this.goodsId, this.dollar);
    }
}
