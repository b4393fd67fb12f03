package com.lannelio.blisslive.ui.setting;

import android.app.Application;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.request.SetPasswordReq;
import com.lannelio.wooui.viewmodel.TViewModel;

import app.net.HttpRequests;
import app.setting.listener.SetPasswordCallback;

/**
 * Sets a first password for an account that has none.
 */
public class SetPasswordViewModel extends TViewModel<Object> {
    /**
     * The tree does not hold the encoded path of this request; the API stand-in answers it under
     * this name.
     */
    public static final String SET_PWD_PATH = "/setting/setPwd";

    public SetPasswordViewModel(Application application) {
        super(application);
    }

    public void setPassword(String pw) {
        SetPasswordReq req = new SetPasswordReq();
        req.pw = pw;
        HttpRequests.requestSimple(SET_PWD_PATH, req, Object.class, new SetPasswordCallback(this));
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
