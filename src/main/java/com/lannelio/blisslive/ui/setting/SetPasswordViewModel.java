package com.lannelio.blisslive.ui.setting;

import android.app.Application;

import com.lannelio.woodata.entities.request.SetPasswordReq;

import app.net.HttpRequests;
import app.setting.listener.SetPasswordCallback;

/**
 * Sets a first password for an account that has none.
 */
public class SetPasswordViewModel extends BasePasswordViewModel {
    /**
     * The tree does not hold the encoded path of this request; the API stand-in answers it under
     * this name.
     */
    public static final String SET_PWD_PATH = "/setting/setPwd";

    public SetPasswordViewModel(Application application) {
        super(application);
    }

    /**
     * The reply body is not used (Object); success alone leads to onDataChanged.
     */
    public void setPassword(String pw) {
        SetPasswordReq req = new SetPasswordReq();
        req.pw = pw;
        HttpRequests.requestSimple(SET_PWD_PATH, req, Object.class, new SetPasswordCallback(this));
    }
}
