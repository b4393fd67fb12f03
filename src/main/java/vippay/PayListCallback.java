/*
 * Second stage of the goods load. It receives the payment method list, bundles it with the goods
 * from the first request into a GoodsAndPayTypeBean and passes the pair to
 * onGoodsAndPayTypeLoaded. Failure goes to onRequestError. onStart does nothing, so only the goods
 * request reports a start.
 */
package vippay;

import com.lannelio.blisslive.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.GoodsAndPayTypeBean;
import com.lannelio.woodata.entities.response.GoodReV2;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public final class PayListCallback implements HttpResponeListener {
    public final VipViewModel viewModel;
    /**
     * Goods result from the first request, held here until the payment list arrives.
     */
    public final GoodReV2 goods;

    public PayListCallback(VipViewModel vipViewModel, GoodReV2 goodReV2) {
        this.viewModel = vipViewModel;
        this.goods = goodReV2;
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
    }

    @Override
    public final void onSuccess(String str, Object obj) {
        List<PayListRe> list = (List) obj;
        GoodsAndPayTypeBean goodsAndPayTypeBean = new GoodsAndPayTypeBean();
        goodsAndPayTypeBean.goodReV2 = this.goods;
        goodsAndPayTypeBean.payListReList = list;
        this.viewModel.onGoodsAndPayTypeLoaded(goodsAndPayTypeBean);
    }
}
