/*
 * Wires one activity into the shared in-app billing flow: construction clears the static listeners
 * held by BillingManager and installs this helper's own purchase, connection and purchase-flow
 * listeners. Each reported purchase becomes a GooglePayReq sent to the server with a
 * PurchaseVerifyCallback, which on a confirmed result consumes the purchase and posts
 * NotifyResultTask; a purchase error posts NotifyStartTask instead. Both tasks run through
 * mainHandler and walk the callbacks list, so everything placed there must be a PayCallback.
 * Product details from a query are kept in productDetailsList.
 */
package app.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.billing.listener.ConnectionCallback;
import app.billing.listener.PurchaseFlowCallback;
import device.DeviceIds;
import app.net.HttpRequests;
import app.log.ToastUtil;
import callback.PurchaseCallback;
import stats.CallManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.request.GooglePayReq;
import com.lannelio.woodata.entities.response.GoogleRe;
import com.lannelio.wooui.activity.BaseWooActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 内购辅助类
 */
public final class GooglePayHelper {
    public final Activity activity;
    /**
     * Raw list of listeners; NotifyResultTask and NotifyStartTask cast each element to
     * PayCallback, so any other type added here throws ClassCastException when a task runs.
     */
    public ArrayList callbacks = new ArrayList();
    public List<ProductDetails> productDetailsList;
    /**
     * Bound to the main looper, so the notify tasks call listeners on the UI thread whatever
     * thread the billing or HTTP callbacks arrive on.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public BillingManager billingManager;

    public GooglePayHelper(BaseWooActivity activity) {
        super();
        this.activity = activity;
        this.init();
    }

    /**
     * 清空旧的监听后重新设置内购监听
     */
    private void init() {
        // These listener fields are static, so they are reset and replaced here; the helper
        // constructed last receives all billing events and earlier helpers stop getting them.
        BillingManager.purchaseListener = null;
        BillingManager.connectionCallback = null;
        BillingManager.purchaseFlowCallback = null;
        BillingClient.Builder clientBuilder;
        // The builder's listener is cleared as well, only when a builder exists, so the previously
        // set listener is detached from it.
        if ((clientBuilder = BillingManager.clientBuilder) != null) {
            clientBuilder.setListener(null);
        }

        /// 初始化内购
        final BillingManager billingManager = BillingManager.instance;
        final PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener();
        BillingManager.purchaseListener = purchaseUpdateListener;
        BillingManager.connectionCallback = new ConnectionListener();
        BillingManager.purchaseFlowCallback = new PurchaseFlowListener();
        this.billingManager = billingManager;
    }

    public interface PayCallback {
        void onPaySuccess(GoogleRe response);

        void onPayStart();
    }

    public final class PurchaseUpdateListener implements PurchaseCallback {
        public final GooglePayHelper helper = GooglePayHelper.this;

        /**
         * A cancelled or failed purchase: a toast, and the callbacks are told on the main thread.
         */
        @Override
        public final void onPurchaseError() {
            ToastUtil.showToastResource(R.string.google_pay_failed, 0);
            CallManager.log(6004, "GooglePayUtils", "onPurchaseError", "onPurchaseError");
            helper.mainHandler.post(new NotifyStartTask(helper));
        }

        @Override
        public final void handlePurchases(List<Purchase> purchases) {
            for (Purchase purchase : purchases) {
                ArrayList productIds = new ArrayList();
                // Ids come from the "productIds" array when present, else from the single
                // "productId" key; with neither key the list stays empty and the purchase is
                // skipped without any request.
                if (purchase.c.has("productIds")) {
                    JSONArray jsonArray = purchase.c.optJSONArray("productIds");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            productIds.add(jsonArray.optString(i));
                        }
                    }
                } else if (purchase.c.has("productId")) {
                    productIds.add(purchase.c.optString("productId"));
                }
                if (productIds.size() > 0) {
                    final GooglePayReq req = new GooglePayReq();
                    final JSONObject json = purchase.c;
                    // The "token" key is preferred and "purchaseToken" is the fallback; with
                    // neither, optString yields an empty string. PurchaseVerifyCallback derives
                    // the token the same way when consuming.
                    req.purchaseToken = json.optString("token", json.optString("purchaseToken"));
                    // Only the first id is sent: for ids ["a", "b"], goodsId is "a".
                    req.goodsId = (String) productIds.get(0);
                    req.aaId = DeviceIds.getAaid();
                    // orderId stays unset when a() returns null or its value is empty.
                    if (purchase.a() != null) {
                        final String accountId = (String) purchase.a().a;
                        if (!TextUtils.isEmpty(accountId)) {
                            req.orderId = (String) purchase.a().a;
                        }
                    }
                    CallManager.log(6001, "GooglePayUtils", "onPurchaseSuccess", new StringBuilder("purchaseToken:").append(req.purchaseToken)
                            .append(",req.goodsId:").append(req.goodsId).append(",req.aaId:").append(req.aaId)
                            .append(",req.orderId:").append(req.orderId).toString());
                    // Each purchase gets its own request and its own PurchaseVerifyCallback, so
                    // the callback later consumes exactly that purchase.
                    HttpRequests.requestSimple("/x3L6n_NEc4iuPsPGQilT1g==/90VHhAdiyLjmUP8iQ8CDVHyS7CMnZJ3zjRNib7Jcog4=",
                            req, GoogleRe.class, new PurchaseVerifyCallback(GooglePayHelper.this, purchase));
                }
            }
        }
    }

    public final class ConnectionListener implements ConnectionCallback {

        /**
         * Keeps the details, so PaymentDialog.launchPurchase can find the product bought.
         */
        @Override
        public final void onQuerySuccess(String productType, List<ProductDetails> list) {
            productDetailsList = list;
        }
    }

    public final class PurchaseFlowListener implements PurchaseFlowCallback {
    }
}
