package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;
import com.google.common.collect.ImmutableList;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.wooui.activity.BaseWooActivity;

import app.pay.PayTypeAdapter;
import callback.PurchaseCallback;
import report.CallManager;
import app.tasks.CallbackAdapter2;
import ui.IndexedClickListener;
import app.log.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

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
    public GooglePayHelper payContext;

    public PaymentDialog(BaseWooActivity activity, GooglePayHelper payUtils) {
        this.activity = activity;
        this.payContext = payUtils;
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
        apply.scaleOnlyTransform(DownsampleStrategy.a, new n3.n_2(), true);
        Activity activity2 = this.activity;
        Glide.getRetriever(activity2).get(activity2).load(R.mipmap.pay_type_loading).apply(requestOptions).into(loadingView);
        backButton.setOnClickListener(new IndexedClickListener(this, 5));
        WindowManager wm = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
        // The popup is as wide as the default display, in pixels, and as tall as its content.
        int width = wm.getDefaultDisplay().getWidth();
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets outside touches and the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The popup resizes when the soft keyboard opens instead of being covered by it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public final void launchPurchase(String orderId, String paramValue) {
        GooglePayHelper payContext = this.payContext;
        Activity activity = payContext.activity;
        BillingClientImpl billingClient = BillingManager.billingClient;
        boolean available = false;
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // Purchases are refused up front unless Play services report SUCCESS. Any other status,
        // including an update being required, counts as unavailable.
        if (availability != null) {
            if (availability.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
                available = true;
            }
        }
        if (!available) {
            ToastUtil.showToastResource(R.string.google_pay_unavailable, Toast.LENGTH_SHORT);
        } else {
            // A null product list means the details were never loaded, and only a failure toast is
            // shown. An empty list reaches the lookup and fails there instead.
            if (payContext.productDetailsList != null) {
                ProductDetails productDetails = null;
                // Products are matched by exact, case-sensitive id. productDetails is reset after
                // each miss, so it ends up null unless some entry matches. A null orderId throws
                // here.
                for (int i = 0; i < payContext.productDetailsList.size(); i++) {
                    productDetails = payContext.productDetailsList.get(i);
                    if (orderId.equals(productDetails.c)) {
                        break;
                    }
                    productDetails = null;
                }
                // An unknown product id only shows a failure toast. No listener is notified,
                // unlike the not-ready path.
                if (productDetails == null) {
                    ToastUtil.showToastResource(R.string.google_pay_failed, Toast.LENGTH_SHORT);
                } else {
                    BillingManager billingManager = payContext.billingManager;
                    Activity activity2 = payContext.activity;
                    // A null client means refreshProducts never built one, because Play services
                    // were unavailable at that point. The purchase is reported as an error to the
                    // listener, if one is registered, and the method returns.
                    if (BillingManager.billingClient == null) {
                        PurchaseCallback purchaseCallback = BillingManager.purchaseListener;
                        if (purchaseCallback != null) {
                            GooglePayHelper.PurchaseUpdateListener listener = (GooglePayHelper.PurchaseUpdateListener) purchaseCallback;
                            ToastUtil.showToastResource(R.string.google_pay_failed, Toast.LENGTH_SHORT);
                            CallManager.log(6004, "GooglePayUtils", "onPurchaseError", "onPurchaseError");
                            GooglePayHelper helper2 = listener.helper;
                            // Posting to the main handler keeps the listener notification on the
                            // UI thread, whatever thread launchPurchase runs on.
                            helper2.mainHandler.post(new T_NotifyStart(helper2));
                        }
                        return;
                    }
                    if (billingManager.isReady()) {
                        // Builds the billing flow parameters for the single selected product
                        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                        paramsBuilder.a = productDetails;
                        // Only a one-time-purchase offer supplies the token. For a product without
                        // one, b stays unset and the zzm.zzc check below rejects it.
                        if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                            paramsBuilder.b = productDetails.getOneTimePurchaseOfferDetails().a;
                        }
                        zzm.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                        zzm.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
                        ImmutableList<BillingFlowParams.ProductDetailsParams> immutableList = ImmutableList.of(new BillingFlowParams.ProductDetailsParams(paramsBuilder));
                        ArrayList<BillingFlowParams.ProductDetailsParams> detailsParamsList = new ArrayList<>(immutableList);
                        boolean hasProducts = !detailsParamsList.isEmpty();
                        if (!hasProducts) {
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        }
                        BillingFlowParams.ProductDetailsParams firstParams = detailsParamsList.get(0);
                        for (int i = 0; i < detailsParamsList.size(); i++) {
                            BillingFlowParams.ProductDetailsParams params = detailsParamsList.get(i);
                            if (params == null) {
                                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                            }
                            // Index 0 is skipped because it is the reference type. A later entry
                            // may differ from it only when that entry's type is "play_pass_subs".
                            // With the single product built above, the loop body runs once and
                            // never throws.
                            if (i != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                                throw new IllegalArgumentException("All products should have same ProductType.");
                            }
                        }
                        String packageName = firstParams.a.b.optString("packageName");
                        for (BillingFlowParams.ProductDetailsParams params : detailsParamsList) {
                            // The package-name match is skipped whenever either the first product
                            // or the current one is "play_pass_subs". The first product is always
                            // compared with itself, so a single-product list never throws here.
                            if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                                    && !packageName.equals(params.a.b.optString("packageName"))) {
                                throw new IllegalArgumentException("All products must have the same package name.");
                            }
                        }
                        BillingFlowParams flowParams = new BillingFlowParams();
                        // True only when the first product carries a non-empty "packageName".
                        // hasProducts is already known to be true here, so only the package name
                        // decides it.
                        flowParams.a = hasProducts && !detailsParamsList.get(0).a.b.optString("packageName").isEmpty();
                        flowParams.b = paramValue;
                        flowParams.c = null;
                        // Both arguments are null literals, so hasOldPurchase and
                        // hasExternalTransaction are always false and this check never throws. The
                        // structure only matters if old-purchase or external-transaction values
                        // are later passed in.
                        boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                        boolean hasExternalTransaction = !TextUtils.isEmpty(null);
                        if (hasOldPurchase && hasExternalTransaction) {
                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }
                        BillingFlowParams.SubscriptionUpdateParams updateParams = new BillingFlowParams.SubscriptionUpdateParams();
                        updateParams.a = null;
                        updateParams.b = 0;
                        flowParams.d = updateParams;
                        flowParams.f = new ArrayList<>();
                        flowParams.g = false;
                        flowParams.e = zzu.zzk(detailsParamsList);
                        CallManager.log(6002, "GooglePayUtils", "onPurchase", "orderId:" + paramValue);
                        BillingClientImpl synchronousQueryJavaImpl = BillingManager.billingClient;
                        if (!synchronousQueryJavaImpl.isReady()) {
                            synchronousQueryJavaImpl.d(x2.v_2.g);
                            return;
                        }
                        ArrayList<SkuDetails> arrayList = new ArrayList<>();
                        arrayList.addAll(flowParams.f);
                        List<BillingFlowParams.ProductDetailsParams> productParamsList = flowParams.e;
                        SkuDetails skuDetails = (SkuDetails) zzz.zza(arrayList, null);
                        BillingFlowParams.ProductDetailsParams productDetailsParams = (BillingFlowParams.ProductDetailsParams) zzz.zza(productParamsList, null);
                        if (skuDetails != null) {
                            throw null;
                        }
                        ProductDetails firstProduct = productDetailsParams.a;
                        String productId = firstProduct.c;
                        String productType = firstProduct.d;
                        if (productType.equals("subs") && !synchronousQueryJavaImpl.h) {
                            zzb.zzo("BillingClient", "Current client doesn't support subscriptions.");
                            synchronousQueryJavaImpl.d(x2.v_2.i);
                            return;
                        }
                        // The buy intent counts as carrying extra parameters when any of these
                        // holds: a non-null flowParams.b (set from paramValue), a non-null c, a
                        // non-zero d.b, a true a, or a true g. Here b always holds paramValue, so
                        // any non-null paramValue makes this true and the client must report j.
                        boolean hasExtraParams = (flowParams.b == null && flowParams.c == null && flowParams.d.b == 0 && !flowParams.a && !flowParams.g) ? false : true;
                        if (hasExtraParams && !synchronousQueryJavaImpl.j) {
                            zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.");
                            synchronousQueryJavaImpl.d(x2.v_2.d);
                            return;
                        }
                        if (arrayList.size() > 1 && !synchronousQueryJavaImpl.n) {
                            zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.");
                            synchronousQueryJavaImpl.d(x2.v_2.j);
                            return;
                        }
                        if (!productParamsList.isEmpty() && !synchronousQueryJavaImpl.o) {
                            zzb.zzo("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            synchronousQueryJavaImpl.d(x2.v_2.l);
                            return;
                        }
                        Future submitTask;
                        if (synchronousQueryJavaImpl.j) {
                            Bundle extraParams = zzb.zzf(flowParams, synchronousQueryJavaImpl.k, synchronousQueryJavaImpl.p, synchronousQueryJavaImpl.q, synchronousQueryJavaImpl.b);
                            if (!arrayList.isEmpty()) {
                                ArrayList<String> arrayList2 = new ArrayList<>();
                                ArrayList<String> arrayList3 = new ArrayList<>();
                                ArrayList<String> arrayList4 = new ArrayList<>();
                                ArrayList<String> arrayList5 = new ArrayList<>();
                                ArrayList<String> arrayList6 = new ArrayList<>();
                                for (SkuDetails skuDetails2 : arrayList) {
                                    throw null;
                                }
                                if (!arrayList2.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", arrayList2);
                                }
                                if (arrayList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(arrayList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(arrayList.size() - 1);
                                    if (1 < arrayList.size()) {
                                        throw null;
                                    }
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                // Capacity is size minus one because index 0 is the primary
                                // product. Only products at index 1 and later go into
                                // additionalSkus and additionalSkuTypes. For a one-item list both
                                // lists stay empty, so those keys are not written.
                                ArrayList<String> arrayList2 = new ArrayList<>(productParamsList.size() - 1);
                                ArrayList<String> arrayList3 = new ArrayList<>(productParamsList.size() - 1);
                                ArrayList<String> arrayList4 = new ArrayList<>();
                                ArrayList<String> arrayList5 = new ArrayList<>();
                                for (int i2 = 0; i2 < productParamsList.size(); i2++) {
                                    BillingFlowParams.ProductDetailsParams productDetailsParams2 = productParamsList.get(i2);
                                    ProductDetails details2 = productDetailsParams2.a;
                                    if (!details2.f.isEmpty()) {
                                        arrayList4.add(details2.f);
                                    }
                                    // One offer token is added per product, in list order, with
                                    // index 0 included. The receiving side can then match the
                                    // token list position by position against the primary product
                                    // plus the additional ones.
                                    arrayList5.add(productDetailsParams2.b);
                                    if (i2 > 0) {
                                        arrayList2.add(productParamsList.get(i2).a.c);
                                        arrayList3.add(productParamsList.get(i2).a.d);
                                    }
                                }
                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", arrayList5);
                                if (!arrayList4.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", arrayList4);
                                }
                                if (!arrayList2.isEmpty()) {
                                    extraParams.putStringArrayList("additionalSkus", arrayList2);
                                    extraParams.putStringArrayList("additionalSkuTypes", arrayList3);
                                }
                            }
                            // An offer-token list needs capability l. Without it the client
                            // reports a failure and no request is submitted, even though the
                            // bundle has already been built.
                            if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !synchronousQueryJavaImpl.l) {
                                synchronousQueryJavaImpl.d(x2.v_2.k);
                                return;
                            } else {
                                if (skuDetails != null) {
                                    throw null;
                                }
                                boolean hasPackageName;
                                String optString = productDetailsParams.a.b.optString("packageName");
                                if (!TextUtils.isEmpty(optString)) {
                                    extraParams.putString("skuPackageName", productDetailsParams.a.b.optString("packageName"));
                                    hasPackageName = true;
                                } else {
                                    hasPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null);
                                }
                                // The proxy package is read from the calling activity's own
                                // intent. When the extra is present, its version name is also
                                // sent, and a missing package is recorded as "package not found"
                                // instead of failing the purchase.
                                Intent intent = activity2.getIntent();
                                if (intent == null) {
                                    zzb.zzo("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                    extraParams.putString("proxyPackage", stringExtra);
                                    try {
                                        extraParams.putString("proxyPackageVersion", synchronousQueryJavaImpl.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException unused) {
                                        extraParams.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                int buyIntentVersion;
                                // The buy-intent version is picked from client capabilities,
                                // checked in order. 17 is used when o is set and there is at least
                                // one ProductDetailsParams. Otherwise 15 needs m and a non-empty
                                // package name, then 9 needs k, and 6 is the fallback. With
                                // exactly one product and o set, the result is always 17.
                                if (!synchronousQueryJavaImpl.o || productParamsList.isEmpty()) {
                                    if (synchronousQueryJavaImpl.m && hasPackageName) {
                                        buyIntentVersion = 15;
                                    } else if (synchronousQueryJavaImpl.k) {
                                        buyIntentVersion = 9;
                                    } else {
                                        buyIntentVersion = 6;
                                    }
                                } else {
                                    buyIntentVersion = 17;
                                }
                                // The request runs on the client's executor with a 5000 ms budget.
                                // The same 5000 ms is applied again to get() below, so a slow
                                // service leads to the timeout branch rather than blocking
                                // indefinitely.
                                submitTask = synchronousQueryJavaImpl.f(new x2.m_2(synchronousQueryJavaImpl, buyIntentVersion, productId, productType, flowParams, extraParams), 5000L, null, synchronousQueryJavaImpl.c);
                            }
                        } else {
                            submitTask = synchronousQueryJavaImpl.f(new x2.n_2(synchronousQueryJavaImpl, productId, productType, 0), 5000L, null, synchronousQueryJavaImpl.c);
                        }
                        try {
                            // This get() runs on the calling thread. When launchPurchase is called
                            // from the UI thread, the UI can be held for up to 5 seconds.
                            Bundle bundle = (Bundle) submitTask.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = zzb.zzb(bundle, "BillingClient");
                            String debugMessage = zzb.zzk(bundle, "BillingClient");
                            // A non-zero response code is passed on as a BillingResult that keeps
                            // the service's code and debug message. No purchase screen is started
                            // in that case.
                            if (responseCode != 0) {
                                zzb.zzo("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                BillingResult billingResult = new BillingResult();
                                billingResult.a = responseCode;
                                billingResult.b = debugMessage;
                                synchronousQueryJavaImpl.d(billingResult);
                            } else {
                                // On success the PendingIntent from the bundle is handed to
                                // ProxyBillingActivity, which starts the purchase UI. The result
                                // then comes back through the purchases listener registered in
                                // refreshProducts, not through this method.
                                Intent intent2 = new Intent(activity2, ProxyBillingActivity.class);
                                intent2.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                activity2.startActivity(intent2);
                                BillingResult okResult = x2.v_2.a;
                            }
                        } catch (TimeoutException | CancellationException e) {
                            zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                            synchronousQueryJavaImpl.d(x2.v_2.h);
                        } catch (Exception e) {
                            zzb.zzp("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                            synchronousQueryJavaImpl.d(x2.v_2.g);
                        }
                        return;
                    }
                    // The billing manager is not ready, so the error path is the same as for a
                    // missing client: a toast, a 6004 log entry, and a notification posted on the
                    // main thread.
                    PurchaseCallback purchaseCallback = BillingManager.purchaseListener;
                    if (purchaseCallback != null) {
                        GooglePayHelper.PurchaseUpdateListener listener = (GooglePayHelper.PurchaseUpdateListener) purchaseCallback;
                        ToastUtil.showToastResource(R.string.google_pay_failed, Toast.LENGTH_SHORT);
                        CallManager.log(6004, "GooglePayUtils", "onPurchaseError", "onPurchaseError");
                        GooglePayHelper helper2 = listener.helper;
                        helper2.mainHandler.post(new T_NotifyStart(helper2));
                    }
                    return;
                }
                return;
            }
            ToastUtil.showToastResource(R.string.google_pay_failed, Toast.LENGTH_SHORT);
        }
    }

    public final void refreshProducts(ArrayList<String> products) {
        GooglePayHelper payContext = this.payContext;
        // The new ids replace the previous list before the query runs, so the query below uses
        // this call's ids.
        payContext.billingManager.productIds = products;
        BillingManager instance = BillingManager.instance;
        Activity activity = payContext.activity;
        // Double-checked creation: the client is built at most once, under the manager lock. It is
        // built only when Play services are available; otherwise billingClient stays null and
        // launchPurchase takes its error path.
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
                    if (available) {
                        BillingClient.Builder builder = new BillingClient.Builder(activity);
                        BillingManager.clientBuilder = builder;
                        builder.c = new BillingManager.PurchasesListener();
                        builder.a = true;
                        BillingManager.billingClient = builder.build();
                    }
                } else {
                    // When the client already exists, only a fresh purchases listener is set on
                    // the stored builder. The built client is not rebuilt here.
                    BillingManager.clientBuilder.c = new BillingManager.PurchasesListener();
                }
            }
        } else {
            BillingManager.clientBuilder.c = new BillingManager.PurchasesListener();
        }
        synchronized (instance) {
            // The query runs only when the manager is ready. release() is called after each query
            // attempt but is skipped when the manager is not ready.
            if (instance.isReady()) {
                ArrayList<String> productIds = instance.productIds;
                QueryProductDetailsTask task = new QueryProductDetailsTask(productIds);
                if (instance.isReady()) {
                    task.run();
                }
                instance.release();
            }
        }
    }

    /**
     * Does nothing if the popup is already showing, has not been created, or has no activity.
     * Listeners are re-attached on every show, so they use this call's payType and category.
     */
    public final void showPopup(String payType, String price, String category) {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null && !popupWindow.isShowing() && this.activity != null) {
            payButton.setText(activity.getResources().getString(R.string.confirm_payment, price));
            popupWindow.update();
            PopupWindow popupWindow2 = this.popupWindow;
            popupWindow2.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            adapter.listener = new CallbackAdapter2(this, 16);
            payButton.setOnClickListener(new com.luck.picture.lib.f_2(this, 1, payType, category));
        }
    }

    /**
     * Callback used to report a selected payment option and the token of a finished payment.
     */
    public interface PaymentCallback {
        void onPaySelected(String payType, PayListRe payListRe, String extra);

        void onPayResult(String token, String payType);
    }
}
