package com.lannelio.blisslive.ui.login;

import android.app.Application;
import android.text.TextUtils;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.session.HeartManager;
import call.signalling.SwCallHelper;
import config.AppConfig;
import device.DeviceIds;

/**
 * Shared login steps. A request that starts posts its url, a failure posts ErrorData and a
 * finished login posts the result, so a SingleDataActivity shows loading, the error or the next
 * screen.
 */
public class BaseLoginViewModel<T> extends TViewModel<T> {

    public BaseLoginViewModel(Application application) {
        super(application);
    }

    /**
     * Runs once the IM login has succeeded: the heartbeat that logout stops starts again.
     */
    public static void onImLoggedIn() {
        HeartManager heartManager = HeartManager.InstanceHolder.instance;
        // A null scheduler means no heartbeat is running. The check keeps a repeated IM login from
        // starting a second one.
        if (heartManager.scheduler == null) {
            ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
            // The first beat runs at once, then one every 60 seconds on a single thread.
            scheduler.scheduleAtFixedRate(heartManager.new HeartbeatTask(), 0, 60, TimeUnit.SECONDS);
            heartManager.scheduler = scheduler;
        }
        UserBean user = KeyValueData.getInstance().getLoginUser();
        // Without a saved user the call config is left as it was, so saveLoginData must run before
        // this for it to be set.
        if (user != null) {
            // The call config takes userId as an int.
            SwCallHelper.InstanceHolder.INSTANCE.config = new AppConfig(DeviceIds.appContext.getString(R.string.agora_app_id), (int) user.userId, user.imId);
        }
    }

    /**
     * Keeps the session: tokens, the user and the profile flags WelcomeActivity and the screens
     * read.
     */
    public static void saveLoginData(String accessToken, String imAccessToken, UserBean user, boolean dataComplete, boolean hasPw) {
        KeyValueData data = KeyValueData.getInstance();
        data.setLoginToken(accessToken);
        data.setNimToken(imAccessToken);
        data.setLoginUser(user);
        data.setIsUserInfoComplete(dataComplete);
        data.setIsHasPw(hasPw);
    }

    /**
     * type is how the user logged in: 0 one-step register, 1 account and password, 2 avatar or a
     * third-party account. A typed account is remembered, so the next start opens LoginActivity.
     */
    public static void saveLoginRecord(int type, LoginRe loginRe, String account) {
        // A null or empty account leaves the remembered one unchanged. type and loginRe are not
        // read here.
        if (!TextUtils.isEmpty(account)) {
            KeyValueData.getInstance().setDefaultLoginAccount(account);
        }
    }

    public void onLoginStart(String url) {
        // postValue, so these can be called from a network thread; observers get the value on the
        // main thread.
        urlData.postValue(new UrlData(url));
    }

    public void onLoginSuccess(T result) {
        resultData.postValue(result);
    }

    public void onLoginFailed(int code, String msg, String url) {
        errorData.postValue(new ErrorData(code, msg, url));
    }
}
