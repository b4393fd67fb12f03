/*
 * Runs the diamond purchase screen: loadData fires four requests whose callbacks are handed the
 * VipViewModel, and observers registered in onCreate against that view model call back into this
 * activity. Goods and VIP results are tracked in goodsLoadState and vipLoadState, and
 * refreshLoadState shows the content only when both succeed, or the empty layout when either
 * fails. Purchases go through GooglePayHelper and PaymentDialog, with payListener showing progress
 * and success dialogs. A successful external payment result is posted as EventBus events, and the
 * PaySuccessEvent closes this screen. Back handling consults backInterceptState and backIntercept
 * to show a retention popup instead of finishing.
 */
package com.lannelio.blisslive.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.GoodsAndPayTypeBean;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.request.BackInterceptReq;
import com.lannelio.woodata.entities.request.GoodsTypeReq;
import com.lannelio.woodata.entities.response.BackInterceptRe;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.GoodReV2;
import com.lannelio.woodata.entities.response.GoodsRe;
import com.lannelio.woodata.entities.response.GoogleRe;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.entities.response.VipBannerRe;
import com.lannelio.woodata.event.PayFinishEvent;
import com.lannelio.woodata.event.PaySuccessEvent;
import com.lannelio.wooui.activity.SingleDataActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import adapter.MixedItemAdapter;
import app.analytics.Analytics;
import app.billing.GooglePayHelper;
import app.billing.PaymentDialog;
import app.click.ClickDispatcher;
import empty.EmptyStateBinding;
import app.ui.binding.ScrollHomeBinding;
import app.chat.dialog.DiamondBackDialog;
import image.ImageLoader;
import loading.LoadingStateBinding;
import app.log.Logger;
import app.net.HttpRequests;
import app.session.UrlOpener;
import state.PageState;
import app.tasks.CallbackAdapter2;
import app.tasks.MultiCallback;
import util.ViewFinder;

import vippay.BackInterceptCallback;
import vippay.DiamondInfoCallback;
import vippay.DiamondListObserver;
import vippay.DiamondPayFailObserver;
import vippay.DiamondPayHandler;
import vippay.DiamondRefreshObserver;
import vippay.DiamondRetainingObserver;
import vippay.DiamondStatusObserver;
import vippay.ExtraListCallback;
import vippay.GoodsV2LoadCallback;
import vippay.OrderResultObserver;
import vippay.PayCancelListener;
import vippay.PayMethodListener;
import vippay.PayResponseParser;
import vippay.PayResultDialog;
import vippay.PaySuccessDialog;
import vippay.PayUrlObserver;

public class DiamondActivity extends SingleDataActivity<VipViewModel, ScrollHomeBinding, Object> {

    public static final int DEFAULT_FLAG = 0;
    /**
     * These load states are shared by goodsLoadState, vipLoadState and backInterceptState, and
     * LOAD_START marks a request whose result has not been recorded yet.
     */
    private static final int LOAD_FAILED = 2;
    private static final int LOAD_START = -1;
    private static final int LOAD_SUCCESSFUL = 1;
    public GooglePayHelper payManager;
    public MixedItemAdapter goodsAdapter;
    /**
     * Read from the "primitive" extra in onCreate and sent with the goods request in loadData.
     */
    public boolean primitive;

    public int goodsLoadState = LOAD_START;
    public int vipLoadState = LOAD_START;
    public int backInterceptState = LOAD_START;
    public int selectedPosition;

    /**
     * Payment-method dialog; onDataChanged fills it when goods arrive, and onDestroy clears its
     * references and sets it to null, so later code must check for null.
     */
    public PaymentDialog goodsPresenter;

    public DiamondBackDialog popup;
    /**
     * Payment methods from the last successful goods load, handed to goodsPresenter.
     */
    public List<PayListRe> payList;
    /**
     * handleBackPress and onKeyUp treat a null value here as no back interception.
     */
    public BackInterceptRe backIntercept;


    /**
     * The flag ends up in the goods request as GoodsTypeReq.primitive.
     */
    public static void start(Context context, boolean primitive) {
        Intent intent = new Intent(context, DiamondActivity.class);
        intent.putExtra("primitive", primitive);
        context.startActivity(intent);
    }

    @Override
    public final void onUrlData(UrlData urlData) {
        // The loading indicator is shown only for this one request path, and onErrorData dismisses
        // it for the same path.
        if ("/x3L6n_NEc4iuPsPGQilT1g==/0ioQsDGfIuIbpIZsId8KAmpry5KDmI3mH5GFldoUB9g=".equals(urlData.url)) {
            showLoading();
        }
    }

    @Override
    public final void onDataChanged(Object data) {
        // The data is cast unconditionally, so anything other than a GoodsAndPayTypeBean throws
        // ClassCastException.
        GoodsAndPayTypeBean bean = (GoodsAndPayTypeBean) data;
        // A non-empty store URL takes priority over the goods list: the URL is opened, with the
        // flag true only when openWith equals 2, and the screen finishes without touching any load
        // state.
        if (!TextUtils.isEmpty(bean.goodReV2.goodsStoreUrl)) {
            UrlOpener.open(this, bean.goodReV2.goodsStoreUrl, bean.goodReV2.openWith == 2);
            finish();
        } else {
            List<GoodsRe> goodsDetailList = bean.goodReV2.goodsDetailList;
            // A null goods list counts as a failed load, so the retry layout shows.
            if (goodsDetailList != null) {
                // The goods state is settled first, but refreshLoadState still changes nothing
                // until vipLoadState also leaves LOAD_START.
                goodsLoadState = LOAD_SUCCESSFUL;
                refreshLoadState();
                goodsAdapter.setList(goodsDetailList);
                // Ids are collected in goods-list order, so for goods [A, B] the presenter is
                // refreshed with [A.id, B.id].
                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 0; i < goodsDetailList.size(); i++) {
                    arrayList.add(goodsDetailList.get(i).id);
                }
                payList = bean.payListReList;
                // The presenter is null after onDestroy, so a late response only updates the list,
                // payList and the load state.
                if (goodsPresenter != null) {
                    goodsPresenter.loadingView.setVisibility(View.GONE);
                    goodsPresenter.errorText.setVisibility(View.GONE);
                    goodsPresenter.adapter.setList(payList);
                    goodsPresenter.refreshProducts(arrayList);
                }
            } else {
                goodsLoadState = LOAD_FAILED;
                refreshLoadState();
            }

        }
    }

    @Override
    public final void onErrorData(ErrorData errorData) {
        if ("/x3L6n_NEc4iuPsPGQilT1g==/0ioQsDGfIuIbpIZsId8KAmpry5KDmI3mH5GFldoUB9g=".equals(errorData.url)) {
            dismissLoading();
        }
    }

    /**
     * Does nothing while either goods or VIP state is LOAD_START. Example: goods 1 and VIP -1
     * leaves the views as they are; goods 1 and VIP 2 shows the empty layout, because either
     * failure is enough; both 1 hides the toolbar and empty layouts and shows the scroll content.
     */
    public final void refreshLoadState() {
        if (vipLoadState != LOAD_START && goodsLoadState != LOAD_START) {
            if (goodsLoadState == LOAD_SUCCESSFUL && vipLoadState == LOAD_SUCCESSFUL) {
                ((LinearLayout) ((ScrollHomeBinding) viewBinding).toolbar.layout).setVisibility(View.GONE);
                ((LinearLayout) ((ScrollHomeBinding) viewBinding).emptyLayout.root).setVisibility(View.GONE);
                ((ScrollHomeBinding) viewBinding).scrollView.setVisibility(View.VISIBLE);
            } else if (goodsLoadState == LOAD_FAILED || vipLoadState == LOAD_FAILED) {
                ((LinearLayout) ((ScrollHomeBinding) viewBinding).toolbar.layout).setVisibility(View.GONE);
                ((LinearLayout) ((ScrollHomeBinding) viewBinding).emptyLayout.root).setVisibility(View.VISIBLE);
                ((ScrollHomeBinding) viewBinding).scrollView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restarts the whole load: all three states return to LOAD_START so refreshLoadState waits for
     * fresh results, and only the toolbar layout is visible while the four requests run. Each
     * callback is given the view model rather than this activity.
     */
    public final void loadData() {
        vipLoadState = LOAD_START;
        goodsLoadState = LOAD_START;
        backInterceptState = LOAD_START;
        ((LinearLayout) ((ScrollHomeBinding) viewBinding).toolbar.layout).setVisibility(View.VISIBLE);
        ((LinearLayout) ((ScrollHomeBinding) viewBinding).emptyLayout.root).setVisibility(View.GONE);
        ((ScrollHomeBinding) viewBinding).scrollView.setVisibility(View.GONE);
        VipViewModel vipViewModel = (VipViewModel) viewModel;
        HttpRequests.requestList("/x3L6n_NEc4iuPsPGQilT1g==/rpWclelGROenZnREUUhYxwe3NWeEAcpeWkzSyUPBNsY=", new Object(),
                VipBannerRe.class, new ExtraListCallback(vipViewModel));
        GoodsTypeReq goodsTypeReq = new GoodsTypeReq();
        // The diamond goods request carries the primitive flag taken from the intent.
        goodsTypeReq.type = GoodsTypeReq.DIAMOND_TYPE;
        goodsTypeReq.primitive = primitive;
        HttpRequests.requestSimple("/x3L6n_NEc4iuPsPGQilT1g==/nhN_U16Vkb6C0B69Bqu5Bn6UcmDz_lrKonMKCJpT-YQ=", goodsTypeReq,
                GoodReV2.class, new GoodsV2LoadCallback(vipViewModel));
        HttpRequests.requestSimple("/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=", new Object(),
                DiamondRe.class, new DiamondInfoCallback(vipViewModel));
        HttpRequests.requestSimple("/x3L6n_NEc4iuPsPGQilT1g==/KP-bI1vhDc4OfSR_DlCJ2ygbKdleokhrCibdusSTtSU=",
                new BackInterceptReq(1), BackInterceptRe.class, new BackInterceptCallback(vipViewModel));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, an empty "response" extra and any request code other than 123 are all
        // ignored.
        if (requestCode == 123 && data != null && !TextUtils.isEmpty(data.getStringExtra("response"))) {
            PayResponseParser response = PayResponseParser.parse(data.getStringExtra("response"));
            // Only the status TXN_SUCCESS counts; a null parse result or any other status leaves
            // the screen as it is. The PaySuccessEvent posted here also reaches onMessageEvent
            // below, which finishes this activity.
            if (response != null && TextUtils.equals(response.status, "TXN_SUCCESS")) {
                EventBus.getDefault().post(new PaySuccessEvent());
                EventBus.getDefault().post(new PayFinishEvent());
            }
        }
    }

   /**
    * The toolbar back control goes straight to handleBackPress, without the extra state checks
    * that onKeyUp makes.
    */
   @Override
    public void onBackClick(View v) {
        handleBackPress();
    }

    /**
     * Shows the retention popup only when backInterceptState is exactly 0 and backIntercept is
     * set, and every other state finishes. When the popup path is taken but cannot show, because
     * the window is not attached, the popup window is missing or already showing, or the activity
     * is destroyed, the press is consumed and nothing happens.
     */
    public final void handleBackPress(){
        if (backInterceptState == 0 && backIntercept != null) {
            DiamondBackDialog popup = this.popup;
            // Only show the retention popup while the window is attached
            if (popup.activity.getWindow().getDecorView().getRootView().getWindowToken() != null) {
                PopupWindow popupWindow = popup.popupWindow;
                if (popupWindow != null && !popupWindow.isShowing() && !popup.activity.isDestroyed()) {
                    popup.popupWindow.update();
                    popup.popupWindow.showAtLocation(popup.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        primitive = getIntent().getBooleanExtra("primitive", false);
        // Registered before the view lookups and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        View view = getLayoutInflater().inflate(R.layout.activity_diamond, null, false);
        // Look up every required child view; the first missing one is reported below
        int missingId = R.id.banner;
        Banner banner = (Banner) ViewFinder.find(R.id.banner, view);
        if (banner != null) {
            missingId = R.id.iv_back;
            if ((ImageView) ViewFinder.find(R.id.iv_back, view) != null) {
                missingId = R.id.ll_content;
                NestedScrollView scrollView = (NestedScrollView) ViewFinder.find(R.id.ll_content, view);
                if (scrollView != null) {
                    missingId = R.id.ll_load;
                    View loadView = ViewFinder.find(R.id.ll_load, view);
                    if (loadView != null) {
                        LoadingStateBinding loadingBinding = LoadingStateBinding.bind(loadView);
                        missingId = R.id.ll_network;
                        View networkView = ViewFinder.find(R.id.ll_network, view);
                        if (networkView != null) {
                            LinearLayout networkLayout = (LinearLayout) networkView;
                            // The network layout is passed as both arguments of the empty-state
                            // binding.
                            EmptyStateBinding emptyBinding = new EmptyStateBinding(networkLayout, networkLayout);
                            missingId = R.id.rl_head;
                            if ((RelativeLayout) ViewFinder.find(R.id.rl_head, view) != null) {
                                missingId = R.id.rv;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.rv, view);
                                if (recyclerView != null) {
                                    missingId = R.id.tv_diamond;
                                    TextView diamondText = (TextView) ViewFinder.find(R.id.tv_diamond, view);
                                    if (diamondText != null) {
                                        missingId = R.id.tv_title;
                                        if ((TextView) ViewFinder.find(R.id.tv_title, view) != null) {
                                            RelativeLayout rootLayout = (RelativeLayout) view;
                                            // Reached only when all nine lookups succeed; iv_back,
                                            // rl_head and tv_title are only checked for presence
                                            // and are not kept in the binding.
                                            viewBinding = new ScrollHomeBinding(rootLayout, banner, scrollView,
                                                    loadingBinding, emptyBinding, recyclerView, diamondText);
                                            setContentView(rootLayout);
                                            Analytics.Holder.instance.trackPage(0L, 0L, "page_to_diamond");
                                            // payListener is already non-null here, because
                                            // instance field initializers run during construction,
                                            // before onCreate.
                                            payManager = new GooglePayHelper(self);
                                            payManager.callbacks.add(payListener);
                                            ((ScrollHomeBinding) viewBinding).banner.setIndicator(new CircleIndicator(this));
                                            ((ScrollHomeBinding) viewBinding).recyclerView.setLayoutManager(new LinearLayoutManager(self));
                                            goodsAdapter = new MixedItemAdapter();
                                            ((ScrollHomeBinding) viewBinding).recyclerView.setAdapter(goodsAdapter);

                                            // Tapping a goods row goes to DiamondPayHandler, the
                                            // same class that is later used as the createOrderData
                                            // observer.
                                            goodsAdapter.setOnItemClickListener(new DiamondPayHandler(this));

                                            // The presenter and popup exist before loadData runs,
                                            // so onDataChanged can fill the presenter when goods
                                            // arrive.
                                            goodsPresenter = new PaymentDialog(self, payManager);
                                            popup = new DiamondBackDialog(self);
                                            popup.listener = new PayCancelListener();
                                            goodsPresenter.callback = new PayMethodListener(this);

                                            ((LinearLayout) ((ScrollHomeBinding) viewBinding).emptyLayout.root)
                                                    .setOnClickListener(new ClickDispatcher(this, 23));
                                            loadData();

                                            // Each observer is bound to this activity's lifecycle
                                            // through observe(this, ...).
                                            viewModel.createOrderData.observe(this, new DiamondPayHandler(this));
                                            viewModel.createOrderV2Data.observe(this, new OrderResultObserver(this));
                                            viewModel.diamondError.observe(this, new DiamondPayFailObserver(this));
                                            viewModel.goodsListError.observe(this, new DiamondStatusObserver(this));
                                            viewModel.extraData.observe(this, new CallbackAdapter2(this, 24));
                                            viewModel.payUrlData.observe(this, new PayUrlObserver(this));
                                            viewModel.diamondData.observe(this, new MultiCallback(this, 17));
                                            viewModel.backInterceptData.observe(this, new DiamondRetainingObserver(this));
                                            viewModel.extraListError.observe(this, new DiamondRefreshObserver(this));
                                            viewModel.extraListData.observe(this, new DiamondListObserver(this));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; getResourceName turns missingId into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Kept in a field so onDestroy can remove this same instance from payManager.callbacks.
     */
    public GooglePayHelper.PayCallback payListener = new GooglePayHelper.PayCallback() {
        @Override
        public void onPayStart() {
            // A new progress dialog is created on each payment start and shown on the binding's
            // root layout.
            PayResultDialog payResultDialog = new PayResultDialog(DiamondActivity.this);
            payResultDialog.show(((ScrollHomeBinding) viewBinding).rootLayout);
        }

        @Override
        public void onPaySuccess(GoogleRe goodsV2Respones) {
            PaySuccessDialog paySuccessDialog = new PaySuccessDialog(DiamondActivity.this);
            // The amount and the balance are each formatted into their string resource and
            // rendered through Html.fromHtml, so markup in those resources shows as styled text.
            int amount = goodsV2Respones.amount;
            String amountText = String.format(paySuccessDialog.context.getResources().getString(R.string.diamonds_pay_suc_text4),
                    String.valueOf(amount));
            ((TextView) paySuccessDialog.binding.amountText).setText(Html.fromHtml(amountText));
            int balance = goodsV2Respones.balance;
            String balanceText = String.format(paySuccessDialog.context.getResources().getString(R.string.diamonds_pay_suc_text2),
                    String.valueOf(balance));
            paySuccessDialog.binding.balanceText.setText(Html.fromHtml(balanceText));
            paySuccessDialog.show(((ScrollHomeBinding) viewBinding).rootLayout);
        }
    };

    @Override
    public final void onDestroy() {
        // The presenter's activity and callback references are dropped so it keeps nothing of this
        // activity after destroy.
        PaymentDialog goodsPresenter = this.goodsPresenter;
        if (goodsPresenter != null) {
            goodsPresenter.activity = null;
            if (goodsPresenter.callback != null) {
                goodsPresenter.callback = null;
            }
            this.goodsPresenter = null;
        }
        // The listener is removed before super.onDestroy, so payManager keeps no callback into
        // this screen.
        if (payManager.callbacks.contains(payListener)) {
            payManager.callbacks.remove(payListener);
        }
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        Logger.debug(tag, "keyCode == KeyEvent.KEYCODE_BACK:" + (keyCode == KeyEvent.KEYCODE_BACK));
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back key takes the popup path only when the state is not LOAD_START, is at most 0,
            // and backIntercept is set. Example: a state of -1 or 1 uses the default handling; a
            // state of 0 shows the popup through handleBackPress; any other negative state reaches
            // handleBackPress and finishes there. Returning false skips the default handling.
            if (backInterceptState != LOAD_START && backInterceptState <= 0 && backIntercept != null) {
                handleBackPress();
                return false;
            }
            return super.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySuccessEvent event) {
        finish();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each start clears the back-intercept state and requests diamond info again; until
        // something sets the state again, back presses finish normally.
        backInterceptState = LOAD_START;
        HttpRequests.requestSimple("/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=", new Object(),
                DiamondRe.class, new DiamondInfoCallback(viewModel));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The shared PageState value is written on every stop, not only when the screen finishes.
        PageState.Holder.INSTANCE.value = -1;
    }

    /**
     * Banner pages for VipBannerRe items, each shown in its own full-size ImageView.
     */
    public static final class VipBannerAdapter extends BannerAdapter<VipBannerRe, BannerImageHolder> {

        public FragmentActivity activity;

        public VipBannerAdapter(List<VipBannerRe> beans, DiamondActivity activity) {
            super(beans);
            this.activity = activity;
        }

        @Override
        public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Center-crop at match-parent size fills the banner slot, cropping any image whose
            // aspect ratio differs.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            imageView.setLayoutParams(params);
            return new BannerImageHolder(imageView);
        }

        @Override
        public void onBindView(BannerImageHolder holder, VipBannerRe data, int position, int size) {
            // Loads the item's chart image, passing the same placeholder resource in both image
            // slots.
            ImageLoader.load(activity, data.chart, holder.imageView,
                    R.mipmap.place_holder_vip_pic, R.mipmap.place_holder_vip_pic);
        }
    }
}
