/*
 * Holds the two LiveData streams that LoginIndexActivity observes: the login reply and the
 * server's third-party login settings. Everything else comes from BaseLoginViewModel.
 */
package com.lannelio.blisslive.ui.login_index;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.blisslive.ui.login.BaseLoginViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.entities.response.ShowThirdLoginRsp;

public class LoginIndexViewModel extends BaseLoginViewModel<LoginRe> {

    public MutableLiveData<LoginRe> loginResult = new MutableLiveData<>();
    public MutableLiveData<ShowThirdLoginRsp> thirdLoginInfo = new MutableLiveData<>();

    public LoginIndexViewModel(Application application) {
        super(application);
    }
}
