/*
 * Handles taps on the diamond goods list and the result of creating an order. When Google Pay is
 * the only payment method, a tap creates the order straight away; otherwise it opens the payment
 * picker popup. The created order arrives in onChanged, which starts the purchase with its goods
 * and order ids.
 */
package vippay;

import android.view.View;

import androidx.lifecycle.Observer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.blisslive.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.response.CreateOrderRe;
import com.lannelio.woodata.entities.response.GoodsRe;
import com.lannelio.woodata.entities.response.PayListRe;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public final class DiamondPayHandler implements OnItemClickListener, Observer {
    public final DiamondActivity activity;

    public DiamondPayHandler(DiamondActivity diamondActivity) {
        this.activity = diamondActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        DiamondActivity diamondActivity = this.activity;
        // A null list, or one with more than one method, always takes the popup branch.
        List<PayListRe> payList = diamondActivity.payList;
        // Google Pay as the only payment method: create the order right away
        if (payList != null && payList.size() == 1 && diamondActivity.payList.get(0).type.equalsIgnoreCase("googlepay")) {
            ((VipViewModel) diamondActivity.viewModel).createOrder(((GoodsRe) diamondActivity.goodsAdapter.getItem(i)).id, ((GoodsRe) diamondActivity.goodsAdapter.getItem(i)).dollar);
            return;
        }
        // The popup gets the goods id, a display price made of currencyType plus price ("$" and
        // "4.99" give "$4.99"), and the dollar value used for the order.
        diamondActivity.goodsPresenter.showPopup(((GoodsRe) diamondActivity.goodsAdapter.getItem(i)).id, ((GoodsRe) diamondActivity.goodsAdapter.getItem(i)).currencyType + ((GoodsRe) diamondActivity.goodsAdapter.getItem(i)).price, ((GoodsRe) diamondActivity.goodsAdapter.getItem(i)).dollar);
    }

    @Override
    public void onChanged(Object obj) {
        CreateOrderRe createOrderRe = (CreateOrderRe) obj;
        this.activity.goodsPresenter.launchPurchase(createOrderRe.goodsId, createOrderRe.orderId);
    }
}
