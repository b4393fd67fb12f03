package com.lannelio.blisslive.ui.vip;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.GoodsAndPayTypeBean;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.request.CreateOrderReq;
import com.lannelio.woodata.entities.response.BackInterceptRe;
import com.lannelio.woodata.entities.response.CreateOrderRe;
import com.lannelio.woodata.entities.response.CreateOrderV2Re;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;

import app.net.HttpRequests;
import vippay.CreateOrderCallback;

/**
 * State of the diamond and VIP stores. The goods with their pay types are the result; the other
 * requests of the stores publish into the fields below.
 */
public class VipViewModel extends TViewModel<GoodsAndPayTypeBean> {
    /**
     * The tree does not hold the encoded path of this request (a Google Play order); the API
     * stand-in answers it under this name.
     */
    public static final String GOOGLE_ORDER_PATH = "/x3L6n_NEc4iuPsPGQilT1g==/googleOrder";

    /**
     * createOrderData carries Google orders and createOrderV2Data the other pay types. VipActivity
     * reacts to each differently.
     */
    public MutableLiveData<CreateOrderRe> createOrderData = new MutableLiveData<>();
    public MutableLiveData<CreateOrderV2Re> createOrderV2Data = new MutableLiveData<>();
    public MutableLiveData<DiamondRe> diamondData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> diamondError = new MutableLiveData<>();
    /**
     * On the VIP page, extraListData and extraListError serve the banner request.
     */
    public MutableLiveData<List> extraListData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> extraListError = new MutableLiveData<>();
    public MutableLiveData<List> goodsListData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> goodsListError = new MutableLiveData<>();
    public MutableLiveData<BackInterceptRe> backInterceptData = new MutableLiveData<>();
    /**
     * Pay page URLs; DiamondActivity and VipActivity open them in HtmlActivity.
     */
    public MutableLiveData<String> extraData = new MutableLiveData<>();
    /**
     * VipActivity sets this from the main thread with the V2 order's payment URL.
     */
    public MutableLiveData<String> payUrlData = new MutableLiveData<>();

    public VipViewModel(Application application) {
        super(application);
    }

    /**
     * Creates a Google Play order for the goods; the created order is then paid in Play billing.
     */
    public void createOrder(String goodsId, String dollar) {
        CreateOrderReq req = new CreateOrderReq();
        req.goodsId = goodsId;
        // Always the Google type. Other pay types go through the V2 order in VipActivity.
        req.payType = PayListRe.GOOGLE_TYPE;
        // The callback gets dollar and goodsId as well as the answer.
        HttpRequests.requestSimple(GOOGLE_ORDER_PATH, req, CreateOrderRe.class, new CreateOrderCallback(this, dollar, goodsId));
    }

    public void onGoodsAndPayTypeLoaded(GoodsAndPayTypeBean bean) {
        // postValue may be called from any thread. Several posts before the main thread runs
        // deliver only the last one.
        resultData.postValue(bean);
    }

    public void onRequestStart(String url) {
        // Posted like the result, so starts from any thread reach the shared urlData stream.
        urlData.postValue(new UrlData(url));
    }

    public void onRequestError(int code, String msg, String url) {
        // Posted to the shared stream. A later error posted before delivery replaces an earlier
        // one.
        errorData.postValue(new ErrorData(code, msg, url));
    }
}
