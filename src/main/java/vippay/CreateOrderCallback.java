/*
 * Listens for the create-order request and reports start and failure to the view model. On success
 * it stamps the caller's price onto the response, publishes it to createOrderData and logs a
 * purchase event for the goods.
 */
package vippay;

import app.analytics.Analytics;
import com.lannelio.blisslive.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.response.CreateOrderRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class CreateOrderCallback implements HttpResponeListener {
    public final VipViewModel viewModel;
    public final String dollar;
    public final String goodsId;

    public CreateOrderCallback(VipViewModel vipViewModel, String str, String str2) {
        this.viewModel = vipViewModel;
        // dollar and goodsId come from the caller, not from the server response.
        this.dollar = str;
        this.goodsId = str2;
    }

    @Override
    public final void onFailure(String str, int i, Throwable th) {
        this.viewModel.onRequestError(i, th.getMessage(), str);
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
        CreateOrderRe createOrderRe = (CreateOrderRe) obj;
        // Set before postValue, so observers already find the caller's price on the object.
        createOrderRe.dollar = this.dollar;
        this.viewModel.createOrderData.postValue(createOrderRe);
        // Tracked when the order is created, which happens before any payment flow starts.
        Analytics.Holder.instance.trackPurchase(this.goodsId, this.dollar);
    }
}
