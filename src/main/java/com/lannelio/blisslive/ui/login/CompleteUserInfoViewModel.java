package com.lannelio.blisslive.ui.login;

import android.app.Application;

import com.lannelio.woodata.entities.response.LoginRe;

import java.util.HashMap;

import app.login.CompleteInfoCallback;
import app.net.ApiService;

/**
 * Sends the age and gender of a profile that is not complete yet; CompleteInfoCallback stores them
 * and hands the completed LoginRe on.
 */
public class CompleteUserInfoViewModel extends BaseLoginViewModel<LoginRe> {

    public CompleteUserInfoViewModel(Application application) {
        super(application);
    }

    /**
     * Only age and gender are sent. The callback also gets loginRe, so it can hand on a completed
     * LoginRe.
     */
    public void completeInfo(LoginRe loginRe, int age, String gender) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("age", age);
        // "2" for female, "1" for male, as selectedGender returns.
        body.put("gender", gender);
        ApiService.ApiServiceHolder.instance.requests.requestSimple("/user/completeInfo", body, Object.class,
                new CompleteInfoCallback(this, loginRe, age, gender));
    }
}
