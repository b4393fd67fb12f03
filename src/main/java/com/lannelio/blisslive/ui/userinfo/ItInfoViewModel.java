/*
 * Fetches another user's profile data and exposes each answer through its own LiveData field for
 * the page to observe. loadUserInfo sends six independent requests for one user id at once, and
 * sayHi and block each send one request. Every request gets a new callback object that holds this
 * view model, so the answers can arrive in any order and observers must not rely on one field
 * being set before another. A request that succeeds and one that fails usually reach different
 * fields, such as otherImageData and otherImageErrorData.
 */
package com.lannelio.blisslive.ui.userinfo;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.AudioVideoReq;
import com.lannelio.woodata.entities.request.ItGiftReq;
import com.lannelio.woodata.entities.request.ItInfoReq;
import com.lannelio.woodata.entities.request.OnlyUserStringId;
import com.lannelio.woodata.entities.request.OtherImageReq;
import com.lannelio.woodata.entities.request.OtherVideoReq;
import com.lannelio.woodata.entities.response.AudioVideoRe;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.response.OtherImageRe;
import com.lannelio.woodata.entities.response.OtherVideoRe;
import com.lannelio.woodata.entities.response.UserGiftsRe;
import com.lannelio.woodata.entities.response.UserScoreRe;
import com.lannelio.woodata.entities.vmbean.OtherImageWrapBean;
import com.lannelio.woodata.entities.vmbean.OtherVideoWrapBean;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;
import java.util.Locale;

import app.net.HttpRequests;

/**
 * Another user's profile and the actions on it. Each request has its callback in this package,
 * which publishes into the streams below; errorData and loadStartData are shared by the profile,
 * price and gift requests.
 */
public class ItInfoViewModel extends TViewModel<Object> {
    /**
     * The tree does not hold the encoded paths of these requests; the API stand-in answers them
     * under these names.
     */
    public static final String USER_INFO_PATH = "/profile/userInfo";
    /**
     * The paths are passed unchanged as the first argument of HttpRequests, so changing one
     * changes where that request goes.
     */
    public static final String OTHER_IMAGES_PATH = "/profile/photos";
    public static final String OTHER_VIDEOS_PATH = "/profile/videos";
    public static final String USER_GIFTS_PATH = "/profile/gifts";
    public static final String USER_SCORE_PATH = "/profile/score";
    public static final String CALL_PRICE_PATH = "/profile/callPrice";
    public static final String BLOCK_PATH = "/profile/block";

    /**
     * Holds the profile itself; it stays empty until the user-info answer arrives, even if photos
     * or videos come first.
     */
    public MutableLiveData<UserBean> userInfoData = new MutableLiveData<>();
    public MutableLiveData<UrlData> loadStartData = new MutableLiveData<>();
    /**
     * The call prices of the user.
     */
    public MutableLiveData<List> listData = new MutableLiveData<>();
    public MutableLiveData<OtherImageWrapBean> otherImageData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> otherImageErrorData = new MutableLiveData<>();
    public MutableLiveData<OtherVideoWrapBean> otherVideoData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> otherVideoErrorData = new MutableLiveData<>();
    public MutableLiveData<HelloRe> helloData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> helloErrorData = new MutableLiveData<>();
    public MutableLiveData<UserGiftsRe> userGiftsData = new MutableLiveData<>();
    public MutableLiveData<UserScoreRe> userScoreData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> userScoreErrorData = new MutableLiveData<>();
    /**
     * Result, error and start of the block request.
     */
    public MutableLiveData<Object> resultData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> resultErrorData = new MutableLiveData<>();
    public MutableLiveData<UrlData> resultStartData = new MutableLiveData<>();

    public ItInfoViewModel(Application application) {
        super(application);
    }

    /**
     * Asks for everything the profile shows: the user, photos, videos, gifts, score tags and call
     * prices.
     */
    public void loadUserInfo(String userStringId) {
        ItInfoReq req = new ItInfoReq();
        req.userStringId = userStringId;
        // requestSimple is given the single class UserBean, while the photo, video and price calls
        // below use requestList with an element class.
        HttpRequests.requestSimple(USER_INFO_PATH, req, UserBean.class, new UserInfoCallback(this));
        OtherImageReq imageReq = new OtherImageReq();
        imageReq.userStringId = userStringId;
        // Only the first page of 50 photos is asked for, and nothing here requests later pages, so
        // a user with more photos shows at most 50.
        imageReq.pageNum = 1;
        imageReq.pageSize = 50;
        HttpRequests.requestList(OTHER_IMAGES_PATH, imageReq, OtherImageRe.class, new OtherImageCallback(this));
        OtherVideoReq videoReq = new OtherVideoReq();
        videoReq.userStringId = userStringId;
        videoReq.pageNum = 1;
        // Same first page of 50 as the photos, sent separately so either list can fail without
        // affecting the other.
        videoReq.pageSize = 50;
        HttpRequests.requestList(OTHER_VIDEOS_PATH, videoReq, OtherVideoRe.class, new OtherVideoCallback(this));
        ItGiftReq giftReq = new ItGiftReq();
        giftReq.userStringId = userStringId;
        // Sends the device language code from the default Locale, for example "en", so the answer
        // depends on the phone's language setting.
        giftReq.lang = Locale.getDefault().getLanguage();
        HttpRequests.requestSimple(USER_GIFTS_PATH, giftReq, UserGiftsRe.class, new UserGiftsCallback(this));
        // The score request body is only the id wrapper.
        HttpRequests.requestSimple(USER_SCORE_PATH, new OnlyUserStringId(userStringId), UserScoreRe.class, new UserScoreCallback(this));
        AudioVideoReq priceReq = new AudioVideoReq();
        // The price request carries the id in a field named stringId rather than userStringId,
        // unlike the other request bodies.
        priceReq.stringId = userStringId;
        HttpRequests.requestList(CALL_PRICE_PATH, priceReq, AudioVideoRe.class, new ListResponseCallback(this));
    }

    public void sayHi(UserBean user) {
        // The request body carries only the string id, while the callback is also given the
        // numeric userId, so the answer can be matched to that user.
        HttpRequests.requestSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==", new OnlyUserStringId(user.userStringId), HelloRe.class, new SayHiCallback(this, user.userId));
    }

    public void block(String userStringId) {
        // The answer is parsed as a plain Object, so no field of the reply is read here.
        HttpRequests.requestSimple(BLOCK_PATH, new OnlyUserStringId(userStringId), Object.class, new GenericResponseCallback(this));
    }
}
