package com.lannelio.blisslive.ui.login;

import android.app.Application;

import com.lannelio.woodata.entities.response.LoginRe;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.login.LoginRequestCallback;
import util.ViewFinder;

/**
 * Last sign-up step. The avatar upload (ClickDispatcher case 7, AvatarUploadCallback) logs into IM
 * once the file is stored; skipping the avatar logs into IM at once.
 */
public class SetAvatarViewModel extends BaseLoginViewModel<LoginRe> {

    public SetAvatarViewModel(Application application) {
        super(application);
    }

    public void skip(LoginRe loginRe) {
        // Needs a non-null loginRe.user. The IM id and token come from the login result.
        ViewFinder.loginIm(new LoginInfo(loginRe.user.imId, loginRe.imAccessToken, null, 0),
                new LoginRequestCallback(this, loginRe));
    }
}
