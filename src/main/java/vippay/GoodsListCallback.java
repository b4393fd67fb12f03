/*
 * Listens for the goods list request. Success publishes the parsed List to goodsListData. Failure
 * publishes an ErrorData to goodsListError instead of going through onRequestError.
 */
package vippay;

import com.lannelio.blisslive.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public final class GoodsListCallback implements HttpResponeListener {
    public final VipViewModel viewModel;

    public GoodsListCallback(VipViewModel vipViewModel) {
        this.viewModel = vipViewModel;
    }

    @Override
    public final void onFailure(String str, int i, Throwable th) {
        this.viewModel.goodsListError.postValue(new ErrorData(i, th.getMessage(), str));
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
        // The cast is unchecked, so observers must cast the elements themselves.
        this.viewModel.goodsListData.postValue((List) obj);
    }
}
