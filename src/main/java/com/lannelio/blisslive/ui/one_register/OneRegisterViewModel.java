package com.lannelio.blisslive.ui.one_register;

import android.app.Application;

import com.lannelio.blisslive.ui.login.BaseLoginViewModel;
import com.lannelio.woodata.entities.request.OneRegisterReq;
import com.lannelio.woodata.entities.response.LoginRe;

import account.login.RegisterResponseListener;
import app.net.ApiService;

/**
 * One-step sign-up: the server creates the account, then RegisterResponseListener logs into IM and
 * saves the session before the result reaches OneRegisterActivity.
 */
public class OneRegisterViewModel extends BaseLoginViewModel<LoginRe> {

    public OneRegisterViewModel(Application application) {
        super(application);
    }

    public void register(int age, String gender) {
        // The listener holds this ViewModel and publishes the result through it. Age goes as a
        // number, gender as the picker's string.
        ApiService.ApiServiceHolder.instance.requests.requestSimple("/user/oneRegister", new OneRegisterReq(age, gender),
                LoginRe.class, new RegisterResponseListener(this));
    }
}
