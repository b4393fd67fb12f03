/*
 * Listens for the goods request and chains a second request on success. Once the goods load, it
 * asks for the payment methods and hands both to a PayListCallback, which publishes them together.
 * Failure of the goods request goes to onRequestError, and start goes to onRequestStart.
 */
package vippay;

import com.lannelio.blisslive.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.response.GoodReV2;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import app.net.ApiService;
import app.net.HttpRequests;

public final class GoodsV2LoadCallback extends HttpResponeListenerImpl {
    public final VipViewModel viewModel;

    public GoodsV2LoadCallback(VipViewModel vipViewModel) {
        this.viewModel = vipViewModel;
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
        GoodReV2 goodReV2 = (GoodReV2) obj;
        VipViewModel vipViewModel = this.viewModel;
        vipViewModel.getClass();
        // Goods are loaded; fetch the payment methods before publishing both together
        ApiService apiService = ApiService.ApiServiceHolder.instance;
        // A bare Object is sent as the body, so the request carries no fields.
        Object body = new Object();
        // The goods result travels inside the callback so it can be paired with the payment list.
        PayListCallback callback = new PayListCallback(vipViewModel, goodReV2);
        apiService.requests.getClass();
        // Each result element is parsed as a PayListRe.
        HttpRequests.requestList("/x3L6n_NEc4iuPsPGQilT1g==/6t4euKLvI_dyAp8lMA0Gxg==", body, PayListRe.class, callback);
    }

    @Override
    public final void onFinished() {
    }
}
