package com.lannelio.blisslive.ui.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.event.FinishLoginEvent;
import com.lannelio.wooui.activity.SingleDataActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shared part of the login screens: loading shows while a request runs, and FinishLoginEvent closes
 * every one of them once the main screen opens. VM stays the first type argument, as WooActivity
 * creates the view model from it.
 */
public abstract class BaseLoginActivity<VM extends BaseLoginViewModel<LoginRe>, VB extends ViewBinding> extends SingleDataActivity<VM, VB, LoginRe> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so a FinishLoginEvent posted by any login screen closes
        // this one as well.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, because EventBus keeps every registered subscriber
        // until it is unregistered.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent event) {
        finish();
    }

    /**
     * A finished login: a complete profile opens the main screen, an incomplete one
     * CompleteUserInfoActivity.
     */
    @Override
    public void onDataChanged(LoginRe loginRe) {
        // Loading that onUrlData showed is dismissed before either next screen opens.
        dismissLoading();
        if (loginRe.dataComplete) {
            openMain();
        } else {
            startWithLoginRe(CompleteUserInfoActivity.class, loginRe);
        }
    }

    @Override
    public void onErrorData(ErrorData model) {
        dismissLoading();
    }

    @Override
    public void onUrlData(UrlData model) {
        showLoading();
    }

    /** Opens the main screen and closes every login screen. */
    public void openMain() {
        MainActivity.start(this);
        // Posted after MainActivity starts, so every login screen still open finishes. The finish
        // below closes this screen either way.
        EventBus.getDefault().post(new FinishLoginEvent());
        finish();
    }

    /**
     * Opens the next step, which reads the LoginRe as JSON under "userinfoStr" in the "mBundle"
     * extra.
     */
    public void startWithLoginRe(Class<?> activityClass, LoginRe loginRe) {
        Intent intent = new Intent(this, activityClass);
        Bundle bundle = new Bundle();
        // The next screen parses this JSON back into LoginRe, so both sides must use the same
        // class.
        bundle.putString("userinfoStr", new Gson().toJson(loginRe));
        intent.putExtra("mBundle", bundle);
        startActivity(intent);
    }
}
