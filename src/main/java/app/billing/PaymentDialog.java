/*
 * Shows a full-width payment popup at the bottom of an activity and starts a Google Play purchase
 * for a product chosen by id. The constructor inflates and wires the views once. showPopup sets
 * the price label and binds this call's pay type and category to the click handlers.
 * launchPurchase finds the product in the helper's cached ProductDetails list and launches the
 * billing flow through the shared static BillingManager.billingClient. refreshProducts is one
 * place that builds that client and, when it is ready, queries product details; while the client
 * is null or not ready, launchPurchase takes its failure path instead.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.common.collect.ImmutableList;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.wooui.activity.BaseWooActivity;

import app.pay.PayTypeAdapter;
import callback.PurchaseCallback;
import stats.CallManager;
import app.tasks.CallbackAdapter2;
import app.login.dialog.IndexedClickListener;
import app.log.ToastUtil;

import java.util.ArrayList;

public final class PaymentDialog {
    public Activity activity;
    public PaymentCallback callback;
    public PopupWindow popupWindow;
    public PayTypeAdapter adapter;
    public TextView payButton;
    public TextView errorText;
    public ImageView backButton;
    public ImageView loadingView;
    public RecyclerView payTypeList;
    /**
     * Supplies the activity, the cached productDetailsList and the billingManager that
     * launchPurchase and refreshProducts read.
     */
    public GooglePayHelper payContext;

    public PaymentDialog(BaseWooActivity activity, GooglePayHelper payUtils) {
        this.activity = activity;
        this.payContext = payUtils;
        // The layout is inflated without a parent, so its size comes from the PopupWindow created
        // below rather than from a container.
        View contentView = View.inflate(activity, R.layout.dialog_payment, null);
        RelativeLayout rlTitle = contentView.findViewById(R.id.rl_payment);
        backButton = contentView.findViewById(R.id.iv_back);
        loadingView = contentView.findViewById(R.id.iv_loading);
        errorText = contentView.findViewById(R.id.tv_error);
        payButton = contentView.findViewById(R.id.tv_pay);
        payTypeList = contentView.findViewById(R.id.rv_pay_type);
        adapter = new PayTypeAdapter(this.activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);
        payTypeList.setLayoutManager(layoutManager);
        payTypeList.setAdapter(adapter);
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        BaseRequestOptions apply = (RequestOptions) requestOptions.priority(Priority.HIGH);
        apply.fitCenter();
        Activity activity2 = this.activity;
        Glide.with(activity2).load(R.mipmap.pay_type_loading).apply(requestOptions).into(loadingView);
        // The back button's handler is dispatched through IndexedClickListener with this dialog
        // and the index 5.
        backButton.setOnClickListener(new IndexedClickListener(this, 5));
        WindowManager wm = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
        // The popup takes the full display width and wraps its content height.
        int width = wm.getDefaultDisplay().getWidth();
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable together with focusable and outside-touchable lets a
        // tap outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public final void launchPurchase(String orderId, String paramValue) {
        GooglePayHelper payContext = this.payContext;
        Activity activity = payContext.activity;
        BillingClient billingClient = BillingManager.billingClient;
        boolean available = false;
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        if (availability != null) {
            if (availability.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
                available = true;
            }
        }
        if (!available) {
            ToastUtil.showToastResource(R.string.google_pay_unavailable, Toast.LENGTH_SHORT);
        } else {
            if (payContext.productDetailsList != null) {
                ProductDetails productDetails = null;
                // A non-matching entry resets productDetails to null, so it is non-null after the
                // loop only on a break. Example: with ids [a, b] and orderId b, index 0 clears it
                // and index 1 keeps b.
                for (int i = 0; i < payContext.productDetailsList.size(); i++) {
                    productDetails = payContext.productDetailsList.get(i);
                    // A null orderId throws a NullPointerException here, before any toast.
                    if (orderId.equals(productDetails.getProductId())) {
                        break;
                    }
                    productDetails = null;
                }
                if (productDetails == null) {
                    ToastUtil.showToastResource(R.string.google_pay_failed, Toast.LENGTH_SHORT);
                } else {
                    BillingManager billingManager = payContext.billingManager;
                    Activity activity2 = payContext.activity;
                    // With no client the failure toast, the 6004 log and the main-thread
                    // NotifyStartTask all run only when a purchase listener is set; otherwise the
                    // method returns without showing anything.
                    if (BillingManager.billingClient == null) {
                        PurchaseCallback purchaseCallback = BillingManager.purchaseListener;
                        if (purchaseCallback != null) {
                            // Assumes the registered listener is a PurchaseUpdateListener; any
                            // other PurchaseCallback throws ClassCastException.
                            GooglePayHelper.PurchaseUpdateListener listener = (GooglePayHelper.PurchaseUpdateListener) purchaseCallback;
                            ToastUtil.showToastResource(R.string.google_pay_failed, Toast.LENGTH_SHORT);
                            CallManager.log(6004, "GooglePayUtils", "onPurchaseError", "onPurchaseError");
                            GooglePayHelper helper2 = listener.helper;
                            // NotifyStartTask is posted to the helper's main-thread handler rather
                            // than run inline.
                            helper2.mainHandler.post(new NotifyStartTask(helper2));
                        }
                        return;
                    }
                    if (billingManager.isReady()) {
                        // Builds the billing flow parameters for the single selected product
                        ImmutableList<BillingFlowParams.ProductDetailsParams> immutableList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(immutableList).setObfuscatedAccountId(paramValue).build();
                        CallManager.log(6002, "GooglePayUtils", "onPurchase", "orderId:" + paramValue);
                        BillingManager.billingClient.launchBillingFlow(activity2, flowParams);
                        return;
                    }
                    // A client that exists but is not ready takes the same failure path as a
                    // missing client.
                    PurchaseCallback purchaseCallback = BillingManager.purchaseListener;
                    if (purchaseCallback != null) {
                        GooglePayHelper.PurchaseUpdateListener listener = (GooglePayHelper.PurchaseUpdateListener) purchaseCallback;
                        ToastUtil.showToastResource(R.string.google_pay_failed, Toast.LENGTH_SHORT);
                        CallManager.log(6004, "GooglePayUtils", "onPurchaseError", "onPurchaseError");
                        GooglePayHelper helper2 = listener.helper;
                        helper2.mainHandler.post(new NotifyStartTask(helper2));
                    }
                    return;
                }
                return;
            }
            // Reached only when the helper has no product list yet.
            ToastUtil.showToastResource(R.string.google_pay_failed, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Stores the ids on the helper's billingManager, which is read back through
     * BillingManager.instance below. Both synchronized blocks lock on instance, so a null instance
     * fails here.
     */
    public final void refreshProducts(ArrayList<String> products) {
        GooglePayHelper payContext = this.payContext;
        payContext.billingManager.productIds = products;
        BillingManager instance = BillingManager.instance;
        Activity activity = payContext.activity;
        // Double-checked creation: the second null test inside the lock makes sure only one thread
        // builds the client when several arrive together.
        if (BillingManager.billingClient == null) {
            synchronized (instance) {
                if (BillingManager.billingClient == null) {
                    GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                    boolean available = false;
                    if (availability != null) {
                        if (availability.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
                            available = true;
                        }
                    }
                    // Without Play services no client is built, and the readiness check below then
                    // decides whether a query runs.
                    if (available) {
                        BillingClient.Builder builder = BillingClient.newBuilder(activity);
                        BillingManager.clientBuilder = builder;
                        builder.setListener(new BillingManager.PurchasesListener());
                        // Pending purchases must be enabled on the builder before build() for the
                        // client to be created.
                        builder.enablePendingPurchases();
                        BillingManager.billingClient = builder.build();
                    }
                } else {
                    // When the client already exists, only a new PurchasesListener is set on the
                    // stored builder.
                    BillingManager.clientBuilder.setListener(new BillingManager.PurchasesListener());
                }
            }
        } else {
            BillingManager.clientBuilder.setListener(new BillingManager.PurchasesListener());
        }
        synchronized (instance) {
            if (instance.isReady()) {
                ArrayList<String> productIds = instance.productIds;
                // The query reads instance.productIds, which holds the ids stored at the top of
                // this method.
                QueryProductDetailsTask task = new QueryProductDetailsTask(productIds);
                if (instance.isReady()) {
                    // The task runs on the calling thread while the lock on instance is held;
                    // readiness is checked again just before.
                    task.run();
                }
                // release() runs whenever the outer ready check passed, whether or not the task
                // ran.
                instance.release();
            }
        }
    }

    /**
     * Calls while the popup is already showing, or with no popup or activity, do nothing, so the
     * label and listeners keep the values from the earlier call.
     */
    public final void showPopup(String payType, String price, String category) {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null && !popupWindow.isShowing() && this.activity != null) {
            // The price is formatted into the confirm_payment string as the pay button text.
            payButton.setText(activity.getResources().getString(R.string.confirm_payment, price));
            popupWindow.update();
            PopupWindow popupWindow2 = this.popupWindow;
            // The popup is anchored to the bottom of the activity's decor view with no offset.
            popupWindow2.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            // Listeners are set on every show, so payType and category always come from the latest
            // call.
            adapter.setOnItemClickListener(new CallbackAdapter2(this, 16));
            payButton.setOnClickListener(new PayButtonClickListener(this, payType, category));
        }
    }

    /**
     * Two callbacks: one gets the chosen pay type with its PayListRe entry and an extra string,
     * the other a token and pay type.
     */
    public interface PaymentCallback {
        void onPaySelected(String payType, PayListRe payListRe, String extra);

        void onPayResult(String token, String payType);
    }
}
