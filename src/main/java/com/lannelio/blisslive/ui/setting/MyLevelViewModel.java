package com.lannelio.blisslive.ui.setting;

import android.app.Application;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.response.MyLevelRe;
import com.lannelio.wooui.viewmodel.TViewModel;

import app.net.HttpRequests;
import app.setting.listener.MyLevelCallback;

/**
 * The user's level, its progress and the level table.
 */
public class MyLevelViewModel extends TViewModel<MyLevelRe> {
    /**
     * The tree does not hold the encoded path of this request; the API stand-in answers it under
     * this name.
     */
    public static final String MY_LEVEL_PATH = "/setting/myLevel";

    public MyLevelViewModel(Application application) {
        super(application);
    }

    public void loadLevel() {
        // The request carries no parameters, so a bare Object is sent as the body.
        HttpRequests.requestSimple(MY_LEVEL_PATH, new Object(), MyLevelRe.class, new MyLevelCallback(this));
    }

    /**
     * MyLevelCallback calls these three; postValue lets it do so from any thread.
     */
    public void onRequestStart(String url) {
        urlData.postValue(new UrlData(url));
    }

    public void onRequestSuccess(MyLevelRe data) {
        resultData.postValue(data);
    }

    public void onRequestFailure(int code, String msg, String url) {
        errorData.postValue(new ErrorData(code, msg, url));
    }
}
