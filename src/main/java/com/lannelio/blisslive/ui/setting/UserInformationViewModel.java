/*
 * Holds the LiveData for the logged-in user's profile, level, links, counts and upload results,
 * and the request paths used for them. loadUserInfo sends two independent requests, one for the
 * user and one for the level, and their answers can land in userInfo and myLevel in either order.
 * Only the user request reports failure, through onRequestFailure into errorData; the level
 * request keeps the listener's default failure handling. onRequestStart and onRequestFailure are
 * public so that outside listeners can report through urlData and errorData.
 */
package com.lannelio.blisslive.ui.setting;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.BindRe;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.ModifyUserIcon;
import com.lannelio.woodata.entities.response.MyLevelRe;
import com.lannelio.woodata.entities.response.NeedUploadAvatarRsp;
import com.lannelio.woodata.entities.response.UserFollowRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;

import app.net.HttpRequests;

/**
 * The logged-in user's own data, shared by MineFragment, UserInformationActivity,
 * EditInfoActivity, UploadAvatarActivity and UploadPhotoActivity. The callbacks of
 * app.setting.listener publish into the fields below.
 */
public class UserInformationViewModel extends TViewModel<Object> {
    /**
     * The tree does not hold the encoded paths of these requests; the API stand-in answers them
     * under these names.
     */
    public static final String MY_INFO_PATH = "/setting/myInfo";
    public static final String BIND_LIST_PATH = "/setting/bindList";
    public static final String BIND_FACEBOOK_PATH = "/setting/bindFacebook";
    public static final String BIND_GOOGLE_PATH = "/setting/bindGoogle";

    public MutableLiveData<UserBean> userInfo = new MutableLiveData<>();
    public MutableLiveData<MyLevelRe> myLevel = new MutableLiveData<>();
    public MutableLiveData<NeedUploadAvatarRsp> avatarData = new MutableLiveData<>();
    public MutableLiveData<DiamondRe> diamondData = new MutableLiveData<>();
    public MutableLiveData<UserFollowRe> followData = new MutableLiveData<>();
    /**
     * Count of unread system messages.
     */
    public MutableLiveData<Integer> unreadCount = new MutableLiveData<>();
    public MutableLiveData<Object> visitorData = new MutableLiveData<>();
    public MutableLiveData<List> listData = new MutableLiveData<>();
    /** Results of linking and unlinking Facebook and Google. */
    public MutableLiveData<Object> bindFacebookData = new MutableLiveData<>();
    public MutableLiveData<Object> bindGoogleData = new MutableLiveData<>();
    public MutableLiveData<Object> unbindFacebookData = new MutableLiveData<>();
    public MutableLiveData<Object> unbindGoogleData = new MutableLiveData<>();
    public MutableLiveData<List<BindRe>> bindList = new MutableLiveData<>();
    public MutableLiveData<ErrorData> bindListError = new MutableLiveData<>();
    public MutableLiveData<ModifyUserIcon> uploadIconResult = new MutableLiveData<>();
    public MutableLiveData<Object> uploadImageResult = new MutableLiveData<>();
    /**
     * Result and error of saving the profile.
     */
    public MutableLiveData<Object> requestResult = new MutableLiveData<>();
    public MutableLiveData<ErrorData> requestError = new MutableLiveData<>();

    public UserInformationViewModel(Application application) {
        super(application);
    }

    /**
     * Loads the user and the level.
     */
    public void loadUserInfo() {
        // Both requests start at once and neither waits for the other, so the level can arrive
        // before the user.
        requestUserInfo();
        HttpRequests.requestSimple(MyLevelViewModel.MY_LEVEL_PATH, new Object(), MyLevelRe.class, new HttpResponeListenerImpl<Object>() {
            @Override
            public void onSuccess(String url, Object data) {
                // data is cast to MyLevelRe, the class passed to the request. postValue lets the
                // answer arrive on a network thread.
                myLevel.postValue((MyLevelRe) data);
            }
        });
    }

    /**
     * Asks the server for the logged-in user; the answer goes to userInfo.
     */
    public void requestUserInfo() {
        // Calling this alone refreshes the user without asking for the level again.
        HttpRequests.requestSimple(MY_INFO_PATH, new Object(), UserBean.class, new HttpResponeListenerImpl<Object>() {
            @Override
            public void onSuccess(String url, Object data) {
                userInfo.postValue((UserBean) data);
            }

            @Override
            public void onFailure(String url, int code, Throwable throwable) {
                // The throwable's message is read directly. A null message gives an ErrorData with
                // a null msg, which UserInformationActivity's error observer shows as the generic
                // network text.
                onRequestFailure(code, throwable.getMessage(), url);
            }
        });
    }

    /**
     * Both reporters use postValue, so they can be called from any thread. If several posts happen
     * before the main thread runs, observers see only the last one.
     */
    public void onRequestStart(String url) {
        urlData.postValue(new UrlData(url));
    }

    public void onRequestFailure(int code, String msg, String url) {
        errorData.postValue(new ErrorData(code, msg, url));
    }
}
