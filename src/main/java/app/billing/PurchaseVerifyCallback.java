/*
 * Handles the server's answer to one purchase verification request sent by GooglePayHelper. A
 * result of 1 consumes the purchase through the shared billing client when one exists, shows a
 * success toast and posts NotifyResultTask to the owner's main handler. A transport failure shows
 * a failure toast with the status code.
 */
package app.billing;

import android.content.Context;

import app.log.ToastUtil;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.app.WooApplication;
import com.lannelio.blisslive.ui.main.MainPushHandler;
import com.lannelio.woodata.entities.response.GoogleRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import org.json.JSONObject;

/**
 * 支付结果校验
 */
public final class PurchaseVerifyCallback implements HttpResponeListener {
    public final GooglePayHelper owner;
    public final Purchase purchase;

    public PurchaseVerifyCallback(GooglePayHelper owner, Purchase purchase) {
        this.owner = owner;
        this.purchase = purchase;
    }

    @Override
    public void onStart(String serviceAITag) {
        /// Ignore
    }

    @Override
    public void onSuccess(String serviceAITag, Object result) {
        final GoogleRe response = (GoogleRe) result;
        // A null result or any value other than 1 ends here with no toast, no consume call and no
        // callbacks.
        if (response.result != null && (response.result == 1)) {
            /// 使用购买令牌向内购客户端提交请求
            if (BillingManager.billingClient != null) {
                final JSONObject json = this.purchase.c;
                final String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                final ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                final MainPushHandler listener = new MainPushHandler();
                // The purchase is consumed, so the same goods can be bought again.
                BillingManager.billingClient.consumeAsync(params, listener);
            }
            ToastUtil.showToastResource(R.string.google_pay_success, 0);
            //支付成功回调
            this.owner.mainHandler.post(new NotifyResultTask(this.owner, response));
        }
    }

    @Override
    public void onFailure(String serviceAITag, int statuscode, Throwable error) {
        final Context context = WooApplication.instance.getApplicationContext();
        // The status code is appended to the message, e.g. a 500 reply shows the failure text
        // followed by ":500".
        ToastUtil.showToast(context.getString(R.string.google_pay_failed) + ":" + statuscode);
    }

    @Override
    public void onFinished() {
        /// Ignore
    }
}
