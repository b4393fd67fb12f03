package com.lannelio.blisslive.ui.setting;

import android.app.Application;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.response.PwdRe;
import com.lannelio.wooui.viewmodel.TViewModel;

import app.net.HttpRequests;
import app.setting.listener.ChangePwdCallback;

/**
 * Changes the password; the server checks the current one.
 */
public class ChangePwdViewModel extends TViewModel<Object> {
    /**
     * The tree does not hold the encoded path of this request; the API stand-in answers it under
     * this name.
     */
    public static final String CHANGE_PWD_PATH = "/setting/changePwd";

    public ChangePwdViewModel(Application application) {
        super(application);
    }

    public void changePwd(String pw, String newPw) {
        PwdRe req = new PwdRe();
        req.pw = pw;
        req.newPw = newPw;
        HttpRequests.requestSimple(CHANGE_PWD_PATH, req, Object.class, new ChangePwdCallback(this));
    }

    public void onRequestStart(String url) {
        urlData.postValue(new UrlData(url));
    }

    public void onRequestSuccess(Object data) {
        resultData.postValue(data);
    }

    public void onRequestFailure(int code, String msg, String url) {
        errorData.postValue(new ErrorData(code, msg, url));
    }
}
