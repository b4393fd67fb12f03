package com.lannelio.blisslive.ui.login;

import android.app.Application;

import com.lannelio.woodata.entities.response.LoginRe;

import java.util.HashMap;

import app.login.LoginHttpCallback;
import app.net.ApiService;

/**
 * Account and password login: the request, then LoginHttpCallback logs into IM and saves the
 * session before the result reaches LoginActivity.
 */
public class LoginViewModel extends BaseLoginViewModel<LoginRe> {

    public LoginViewModel(Application application) {
        super(application);
    }

    public void login(String account, String password) {
        HashMap<String, String> body = new HashMap<>();
        body.put("account", account);
        // The password goes as "pw". The account is handed to LoginHttpCallback as well as sent in
        // the body.
        body.put("pw", password);
        ApiService.ApiServiceHolder.instance.requests.requestSimple("/user/login", body, LoginRe.class,
                new LoginHttpCallback(this, account));
    }
}
