package com.lannelio.blisslive.ui.main;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.MsgVipBannerReq;
import com.lannelio.woodata.entities.request.NearbyRequest;
import com.lannelio.woodata.entities.response.MsgVipBannerRe;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;

import app.net.HttpRequests;

/**
 * Banners of the messages tab: VIP offers for a user who is not VIP, online users for one who is.
 * MsgBoxListListener and MsgBoxLoadListener publish the lists, or the error codes in the state
 * fields.
 */
public class MsgBoxViewModel extends TViewModel<Object> {
    /**
     * The tree does not hold the encoded paths of these requests; the API stand-in answers them
     * under these names.
     */
    public static final String VIP_BANNER_PATH = "/msgbox/vipBanner";
    public static final String ONLINE_USERS_PATH = "/msgbox/onlineUsers";
    /**
     * Banner type of the messages tab.
     */
    public static final int MSG_BOX_BANNER = 1;

    public MutableLiveData<List<MsgVipBannerRe>> bannerData = new MutableLiveData<>();
    public MutableLiveData<Integer> bannerState = new MutableLiveData<>();
    public MutableLiveData<List<UserBean>> vipBannerData = new MutableLiveData<>();
    public MutableLiveData<Integer> vipBannerState = new MutableLiveData<>();

    public MsgBoxViewModel(Application application) {
        super(application);
    }

    public void loadBanner() {
        // The request carries MSG_BOX_BANNER as its banner type; MsgBoxListListener receives the
        // list or the error.
        HttpRequests.requestList(VIP_BANNER_PATH, new MsgVipBannerReq(MSG_BOX_BANNER), MsgVipBannerRe.class, new MsgBoxListListener(this));
    }

    public void loadVipBanner() {
        // The request is built with NearbyRequest(10); MsgBoxLoadListener receives the list or the
        // error. Each call sends a new request.
        HttpRequests.requestList(ONLINE_USERS_PATH, new NearbyRequest(10), UserBean.class, new MsgBoxLoadListener(this));
    }
}
