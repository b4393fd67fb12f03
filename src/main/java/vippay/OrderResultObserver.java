/*
 * Starts payment for a newly created V2 order. After hiding the loading view it takes one of three
 * paths: the Paytm SDK when jumpSDK is set, a Chrome view intent when openWith is 2, or the in-app
 * HtmlActivity otherwise. A StartCodaEvent is then posted on the default EventBus.
 */
package vippay;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;
import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.blisslive.ui.webview.HtmlActivity;
import com.lannelio.woodata.entities.response.CreateOrderV2Re;
import com.lannelio.woodata.event.StartCodaEvent;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.TransactionManager;
import common.CallManager;

public final class OrderResultObserver implements Observer {
    public final DiamondActivity activity;

    public OrderResultObserver(DiamondActivity diamondActivity) {
        this.activity = diamondActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        CreateOrderV2Re createOrderV2Re = (CreateOrderV2Re) obj;
        this.activity.dismissLoading();
        if (createOrderV2Re.jumpSDK) {
            // The order id is turned into text; mid, txnToken, amount and callbackurl go to
            // PaytmOrder exactly as the server returned them.
            PaytmOrder paytmOrder = new PaytmOrder(new StringBuilder().append(createOrderV2Re.orderId).append("").toString(), createOrderV2Re.mid, createOrderV2Re.txnToken, createOrderV2Re.amount, createOrderV2Re.callbackurl);
            // CallManager is passed as the transaction callback for the SDK flow.
            new TransactionManager(paytmOrder, new CallManager()).startTransaction(this.activity);
        } else if (createOrderV2Re.openWith == 2) {
            // Prefer opening the payment page in Chrome, fall back to the in-app web page
            Uri parse = Uri.parse(createOrderV2Re.paymentUrl);
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.addFlags(268435457);
            try {
                // Naming Chrome's dispatcher makes startActivity throw when Chrome cannot handle
                // the intent. The catch then opens the same page in HtmlActivity.
                intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.IntentDispatcher");
                this.activity.startActivity(intent);
            } catch (Exception unused) {
                HtmlActivity.startForPay(this.activity.self, createOrderV2Re.paymentUrl, createOrderV2Re.goodsId, createOrderV2Re.dollar, createOrderV2Re.deepLink);
            }
        } else {
            HtmlActivity.startForPay(this.activity.self, createOrderV2Re.paymentUrl, createOrderV2Re.goodsId, createOrderV2Re.dollar, createOrderV2Re.deepLink);
        }
        // Posted after every path, including the fallback.
        org.greenrobot.eventbus.EventBus.getDefault().post(new StartCodaEvent());
    }
}
