package com.lannelio.blisslive.ui.setting;

import android.app.Application;

import com.lannelio.woodata.entities.response.PwdRe;

import app.net.HttpRequests;
import app.setting.listener.ChangePwdCallback;

/**
 * Changes the password; the server checks the current one.
 */
public class ChangePwdViewModel extends BasePasswordViewModel {
    /**
     * The tree does not hold the encoded path of this request; the API stand-in answers it under
     * this name.
     */
    public static final String CHANGE_PWD_PATH = "/setting/changePwd";

    public ChangePwdViewModel(Application application) {
        super(application);
    }

    /**
     * pw is the current password and newPw the replacement, both sent as typed. The reply body is
     * not used (Object).
     */
    public void changePwd(String pw, String newPw) {
        PwdRe req = new PwdRe();
        req.pw = pw;
        req.newPw = newPw;
        HttpRequests.requestSimple(CHANGE_PWD_PATH, req, Object.class, new ChangePwdCallback(this));
    }
}
