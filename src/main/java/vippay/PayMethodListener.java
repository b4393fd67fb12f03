/*
 * Connects the payment dialog to order creation on the diamond screen. A plain result calls
 * createOrder with the two strings. Choosing a payment method builds a CreateOrderV2Req from the
 * goods id, the method id and the device id, then sends it with a CreateOrderV2Callback that
 * carries the price and openWith through to the result.
 */
package vippay;

import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.blisslive.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.request.CreateOrderV2Req;
import com.lannelio.woodata.entities.response.CreateOrderV2Re;
import com.lannelio.woodata.entities.response.PayListRe;
import device.DeviceIds;
import app.net.ApiService;
import app.net.HttpRequests;
import app.billing.PaymentDialog;

public final class PayMethodListener implements PaymentDialog.PaymentCallback {
    public final DiamondActivity activity;

    public PayMethodListener(DiamondActivity diamondActivity) {
        this.activity = diamondActivity;
    }

    @Override
    public final void onPayResult(String str, String str2) {
        ((VipViewModel) this.activity.viewModel).createOrder(str, str2);
    }

    @Override
    public final void onPaySelected(String str, PayListRe payListRe, String str2) {
        VipViewModel vipViewModel = (VipViewModel) this.activity.viewModel;
        long id = payListRe.id;
        String deviceId = DeviceIds.getDeviceId();
        int openWith = payListRe.openWith;
        vipViewModel.getClass();
        // Argument order is goods id (str), then payment method id, then device id.
        CreateOrderV2Req createOrderV2Req = new CreateOrderV2Req(str, id, deviceId);
        ApiService apiService = ApiService.ApiServiceHolder.instance;
        // The order is swapped here: the callback takes the price (str2) first, then the goods id
        // (str).
        CreateOrderV2Callback callback = new CreateOrderV2Callback(vipViewModel, str2, str, openWith);
        apiService.requests.getClass();
        HttpRequests.requestSimple("/x3L6n_NEc4iuPsPGQilT1g==/0ioQsDGfIuIbpIZsId8KAmpry5KDmI3mH5GFldoUB9g=", createOrderV2Req,
                CreateOrderV2Re.class, callback);
    }
}
