/*
 * Shows the VIP purchase page: a banner, a list of goods, a pay-type dialog and a popup that can
 * hold the user back. loadData sends three requests: banners, goods with their pay types, and the
 * retention words. The page keeps two load states, one for the banners and one for the goods, and
 * refreshLoadState shows content only when both succeeded. Buying runs in two ways.
 * paymentCallback either creates an order whose payment URL goes into payUrlData, or asks the view
 * model for an order that is then launched through payTypeDialog and GooglePayHelper, which
 * reports back to payListener. onDestroy detaches the dialog and unregisters payListener.
 */
package com.lannelio.blisslive.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.GoodsAndPayTypeBean;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.request.BackInterceptReq;
import com.lannelio.woodata.entities.request.CreateOrderV2Req;
import com.lannelio.woodata.entities.request.GoodsTypeReq;
import com.lannelio.woodata.entities.response.BackInterceptRe;
import com.lannelio.woodata.entities.response.CreateOrderRe;
import com.lannelio.woodata.entities.response.CreateOrderV2Re;
import com.lannelio.woodata.entities.response.GoodReV2;
import com.lannelio.woodata.entities.response.GoodsRe;
import com.lannelio.woodata.entities.response.GoogleRe;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.entities.response.VipBannerRe;
import com.lannelio.wooui.activity.SingleDataActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import app.analytics.Analytics;
import app.billing.GooglePayHelper;
import app.billing.PaymentDialog;
import app.chat.dialog.VipBackDialog;
import app.login.dialog.IndexedClickListener;
import app.net.HttpRequests;
import app.session.UrlOpener;
import app.tasks.CallbackAdapter2;
import app.tasks.MultiCallback;
import app.ui.binding.HomeBinding;
import device.DeviceIds;
import empty.EmptyStateBinding;
import image.ImageLoader;
import loading.LoadingStateBinding;
import util.ViewFinder;
import vippay.BackInterceptCallback;
import vippay.CreateOrderV2Callback;
import vippay.ExtraListCallback;
import vippay.GoodsV2LoadCallback;
import vippay.PayCancelListener;
import vippay.PayResultDialog;
import vippay.PaySuccessPopup;
import vippay.VipGoodsAdapter;
import vippay.VipListObserver;
import vippay.VipRetainingObserver;

/**
 * VIP purchase page, built like DiamondActivity: a banner, the VIP goods, Google Play or web pay,
 * and a retention popup on back.
 */
public class VipActivity extends SingleDataActivity<VipViewModel, HomeBinding, Object> {

    public static final int DEFAULT_FLAG = 0;
    /**
     * The load states are -1 pending, 1 success and 2 failed.
     */
    private static final int LOAD_FAILED = 2;
    private static final int LOAD_START = -1;
    private static final int LOAD_SUCCESSFUL = 1;
    /**
     * These paths are constants because onUrlData and onErrorData compare the url of each event
     * against them to tell which request it came from; the banner and retention paths appear only
     * inline in loadData.
     */
    private static final String GOODS_PATH = "/x3L6n_NEc4iuPsPGQilT1g==/nhN_U16Vkb6C0B69Bqu5Bn6UcmDz_lrKonMKCJpT-YQ=";
    private static final String PAY_LIST_PATH = "/x3L6n_NEc4iuPsPGQilT1g==/6t4euKLvI_dyAp8lMA0Gxg==";
    private static final String ORDER_PATH = "/x3L6n_NEc4iuPsPGQilT1g==/0ioQsDGfIuIbpIZsId8KAmpry5KDmI3mH5GFldoUB9g=";

    public GooglePayHelper payManager;
    public VipGoodsAdapter goodsAdapter;
    public PaymentDialog payTypeDialog;
    public VipBackDialog backDialog;
    /**
     * Set when retention words are available; handleBackPress clears it after showing the popup,
     * which also stops onKeyUp from intercepting back.
     */
    public BackInterceptRe backIntercept;
    /**
     * Filled from each goods answer and passed to the pay-type dialog's adapter.
     */
    public List<PayListRe> payList;
    /**
     * Read from the "primitive" intent extra and sent with the goods request.
     */
    public boolean primitive;
    public int selectedIndex = -1;

    /**
     * Both states start pending and are reset by loadData, so the content stays hidden until both
     * answers arrive.
     */
    public int listLoadState = LOAD_START;
    public int goodsLoadState = LOAD_START;

    public static void start(Context context, boolean primitive) {
        Intent intent = new Intent(context, VipActivity.class);
        // The key must match the one read in onCreate; when the extra is missing it is read as
        // false.
        intent.putExtra("primitive", primitive);
        context.startActivity(intent);
    }

    @Override
    public final void onDataChanged(Object data) {
        // The data is always cast to GoodsAndPayTypeBean, so any other type throws a
        // ClassCastException here.
        GoodsAndPayTypeBean bean = (GoodsAndPayTypeBean) data;
        // As on the diamond page, a store URL replaces this page.
        if (!TextUtils.isEmpty(bean.goodReV2.goodsStoreUrl)) {
            // The last argument is true only when openWith is 2. finish and return skip all list
            // setup.
            UrlOpener.open(this, bean.goodReV2.goodsStoreUrl, bean.goodReV2.openWith == 2);
            finish();
            return;
        }
        List<GoodsRe> goodsDetailList = bean.goodReV2.goodsDetailList;
        // A null list counts as a failure, but an empty list counts as a success and shows content
        // with no goods.
        if (goodsDetailList != null) {
            goodsLoadState = LOAD_SUCCESSFUL;
            // Content appears only if the banner state has also settled as successful.
            refreshLoadState();
            goodsAdapter.setList(goodsDetailList);
            // Ids are collected in list order, so goods [a, b] give ["a", "b"] for
            // refreshProducts.
            ArrayList<String> productIds = new ArrayList<>();
            for (GoodsRe goodsRe : goodsDetailList) {
                productIds.add(goodsRe.id);
            }
            payList = bean.payListReList;
            // payTypeDialog is null after onDestroy, so a late answer skips the dialog update
            // instead of throwing.
            if (payTypeDialog != null) {
                payTypeDialog.loadingView.setVisibility(View.GONE);
                payTypeDialog.errorText.setVisibility(View.GONE);
                payTypeDialog.adapter.setList(payList);
                payTypeDialog.refreshProducts(productIds);
            }
        } else {
            goodsLoadState = LOAD_FAILED;
            refreshLoadState();
        }
    }

    @Override
    public final void onUrlData(UrlData urlData) {
        // Only the order request shows the loading dialog; the banner and goods loads use the
        // page's own layouts.
        if (ORDER_PATH.equals(urlData.url)) {
            showLoading();
        }
    }

    @Override
    public final void onErrorData(ErrorData errorData) {
        // An order error only closes the loading dialog. Banner failures do not arrive here; they
        // come through extraListError.
        if (ORDER_PATH.equals(errorData.url)) {
            dismissLoading();
        } else if (GOODS_PATH.equals(errorData.url) || PAY_LIST_PATH.equals(errorData.url)) {
            // The goods come with their pay types; either failing leaves the retry layout.
            goodsLoadState = LOAD_FAILED;
            refreshLoadState();
        }
    }

    /**
     * Shows the content once the banner and the goods are both loaded, the retry layout once either
     * failed.
     */
    public final void refreshLoadState() {
        // For example, banner 1 and goods -1 change nothing; banner 1 and goods 2 give loaded
        // false, which shows the empty layout and hides the content.
        if (listLoadState != LOAD_START && goodsLoadState != LOAD_START) {
            boolean loaded = listLoadState == LOAD_SUCCESSFUL && goodsLoadState == LOAD_SUCCESSFUL;
            ((LinearLayout) viewBinding.toolbar.layout).setVisibility(View.GONE);
            ((LinearLayout) viewBinding.emptyLayout.root).setVisibility(loaded ? View.GONE : View.VISIBLE);
            viewBinding.contentLayout.setVisibility(loaded ? View.VISIBLE : View.GONE);
        }
    }

    public final void loadData() {
        // Resetting both states first means a repeated call waits for fresh answers instead of
        // reusing earlier results.
        listLoadState = LOAD_START;
        goodsLoadState = LOAD_START;
        ((LinearLayout) viewBinding.toolbar.layout).setVisibility(View.VISIBLE);
        ((LinearLayout) viewBinding.emptyLayout.root).setVisibility(View.GONE);
        viewBinding.contentLayout.setVisibility(View.GONE);
        // The banner request has an empty Object body; its result or error reaches extraListData
        // or extraListError.
        HttpRequests.requestList("/x3L6n_NEc4iuPsPGQilT1g==/rpWclelGROenZnREUUhYxwe3NWeEAcpeWkzSyUPBNsY=", new Object(),
                VipBannerRe.class, new ExtraListCallback(viewModel));
        GoodsTypeReq goodsTypeReq = new GoodsTypeReq();
        // The goods request uses the same VIP_INTERCEPT type as the retention request below.
        goodsTypeReq.type = BackInterceptReq.VIP_INTERCEPT;
        goodsTypeReq.primitive = primitive;
        HttpRequests.requestSimple(GOODS_PATH, goodsTypeReq,
                GoodReV2.class, new GoodsV2LoadCallback(viewModel));
        // Its answer goes through BackInterceptCallback to backInterceptData, which
        // VipRetainingObserver watches.
        HttpRequests.requestSimple("/x3L6n_NEc4iuPsPGQilT1g==/KP-bI1vhDc4OfSR_DlCJ2ygbKdleokhrCibdusSTtSU=",
                new BackInterceptReq(BackInterceptReq.VIP_INTERCEPT), BackInterceptRe.class, new BackInterceptCallback(viewModel));
    }

    @Override
    public void onBackClick(View v) {
        // The toolbar's back button takes the same path as the hardware back key.
        handleBackPress();
    }

    /**
     * The retention popup shows once, when retaining words arrived; otherwise back closes the page.
     */
    public final void handleBackPress() {
        // The popup shows only when the words are non-empty, the popup exists and is not already
        // showing, and the activity is alive; otherwise the page simply finishes.
        if (backIntercept != null && !TextUtils.isEmpty(backIntercept.retainingWords)
                && backDialog.popupWindow != null && !backDialog.popupWindow.isShowing() && !isDestroyed()) {
            // Uses the decor view as the anchor so the popup is centred over the whole window.
            backDialog.popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            // Shown once per visit.
            backIntercept = null;
        } else {
            finish();
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // The key is intercepted only while backIntercept is set; once the popup has shown, later
        // presses go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && backIntercept != null) {
            handleBackPress();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        primitive = getIntent().getBooleanExtra("primitive", false);
        // Inflated without a parent, then wrapped in a HomeBinding built by hand from views found
        // by id.
        View view = getLayoutInflater().inflate(R.layout.activity_vip, null, false);
        RelativeLayout rootLayout = (RelativeLayout) view;
        Banner banner = ViewFinder.find(R.id.banner, view);
        LinearLayout contentLayout = ViewFinder.find(R.id.ll_content, view);
        LoadingStateBinding loadingBinding = LoadingStateBinding.bind(ViewFinder.find(R.id.ll_load, view));
        LinearLayout networkLayout = ViewFinder.find(R.id.ll_network, view);
        EmptyStateBinding emptyBinding = new EmptyStateBinding(networkLayout, networkLayout);
        RecyclerView recyclerView = ViewFinder.find(R.id.rv, view);
        RecyclerView gridRecyclerView = ViewFinder.find(R.id.rv_grid, view);
        // The argument order must match the HomeBinding constructor.
        viewBinding = new HomeBinding(rootLayout, banner, contentLayout, loadingBinding, emptyBinding, recyclerView, gridRecyclerView);
        setContentView(rootLayout);
        Analytics.Holder.instance.trackPage(0L, 0L, "page_to_VIP");

        payManager = new GooglePayHelper(self);
        // Registered here and removed in onDestroy, so the helper calls back only while the page
        // is alive.
        payManager.callbacks.add(payListener);
        viewBinding.banner.setIndicator(new CircleIndicator(this));
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        goodsAdapter = new VipGoodsAdapter(0);
        viewBinding.recyclerView.setAdapter(goodsAdapter);
        // A tap on a goods item dispatches action 23 on this activity.
        goodsAdapter.setOnItemClickListener(new CallbackAdapter2(this, 23));
        payTypeDialog = new PaymentDialog(self, payManager);
        payTypeDialog.callback = paymentCallback;
        backDialog = new VipBackDialog(self);
        backDialog.listener = new PayCancelListener();
        // A tap on the network layout dispatches action 19.
        networkLayout.setOnClickListener(new IndexedClickListener(this, 19));
        // Called before the observers are added; that still works because the answers arrive
        // later, and LiveData also hands its latest value to a newly added observer once the page
        // is started.
        loadData();

        viewModel.extraListData.observe(this, new VipListObserver(this));
        viewModel.extraListError.observe(this, new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                // A banner failure marks only the list state; the retry layout appears once the
                // goods state has settled too.
                listLoadState = LOAD_FAILED;
                refreshLoadState();
            }
        });
        viewModel.backInterceptData.observe(this, new VipRetainingObserver(this));
        viewModel.createOrderData.observe(this, new Observer<CreateOrderRe>() {
            @Override
            public void onChanged(CreateOrderRe createOrderRe) {
                payTypeDialog.launchPurchase(createOrderRe.goodsId, createOrderRe.orderId);
            }
        });
        viewModel.createOrderV2Data.observe(this, new Observer<CreateOrderV2Re>() {
            @Override
            public void onChanged(CreateOrderV2Re createOrderV2Re) {
                // Closes the loading dialog opened by onUrlData for ORDER_PATH.
                dismissLoading();
                // The payment URL is posted again into payUrlData, whose MultiCallback observer
                // with code 23 handles it.
                viewModel.payUrlData.setValue(createOrderV2Re.paymentUrl);
            }
        });
        viewModel.payUrlData.observe(this, new MultiCallback(this, 23));
    }

    /**
     * The pay type dialog's choice: Google Pay is bought in Play billing, the other types on the
     * order's payment page.
     */
    public PaymentDialog.PaymentCallback paymentCallback = new PaymentDialog.PaymentCallback() {
        @Override
        public void onPaySelected(String goodsId, PayListRe payListRe, String dollar) {
            // The order body is the goods id, the chosen pay type's id and the value returned by
            // DeviceIds.getAaid().
            CreateOrderV2Req req = new CreateOrderV2Req(goodsId, payListRe.id, DeviceIds.getAaid());
            HttpRequests.requestSimple(ORDER_PATH, req,
                    CreateOrderV2Re.class, new CreateOrderV2Callback(viewModel, dollar, goodsId, payListRe.openWith));
        }

        @Override
        public void onPayResult(String goodsId, String dollar) {
            // Order creation is handed to the view model; its answer returns through
            // createOrderData.
            viewModel.createOrder(goodsId, dollar);
        }
    };

    /**
     * A failed purchase shows the result dialog; a verified one the five-second success popup.
     */
    public GooglePayHelper.PayCallback payListener = new GooglePayHelper.PayCallback() {
        @Override
        public void onPayStart() {
            // Both popups are anchored to the root layout and hold a reference to this activity.
            new PayResultDialog(VipActivity.this).show(viewBinding.rootLayout);
        }

        @Override
        public void onPaySuccess(GoogleRe response) {
            new PaySuccessPopup(VipActivity.this).showWithCountdown(viewBinding.rootLayout);
        }
    };

    @Override
    public final void onDestroy() {
        if (payTypeDialog != null) {
            // Clears the dialog's activity reference so it no longer points at the destroyed page,
            // and nulls the field so later answers skip the dialog.
            payTypeDialog.activity = null;
            payTypeDialog = null;
        }
        // Unregistering stops the pay helper from calling into a destroyed page.
        payManager.callbacks.remove(payListener);
        super.onDestroy();
    }

    /**
     * Static so it does not hold the outer page implicitly; the page is kept only through the
     * activity field.
     */
    public static final class VipBannerAdapter extends BannerAdapter<VipBannerRe, BannerImageHolder> {

        public FragmentActivity activity;

        public VipBannerAdapter(List<VipBannerRe> beans, VipActivity activity) {
            super(beans);
            this.activity = activity;
        }

        @Override
        public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each banner image fills the page and is centre-cropped.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new BannerImageHolder(imageView);
        }

        @Override
        public void onBindView(BannerImageHolder holder, VipBannerRe data, int position, int size) {
            // Loads the chart field into the image, passing the same placeholder drawable for both
            // resource arguments.
            ImageLoader.load(activity, data.chart, holder.imageView,
                    R.mipmap.place_holder_vip_pic, R.mipmap.place_holder_vip_pic);
        }
    }
}
