/*
 * Receives the server's answer to the Google sign-in request and routes it three ways. A null body
 * is a failure with code -1. A complete profile starts the IM SDK login with the returned IM id
 * and IM token, and GoogleImLoginCallback finishes it. An incomplete profile only stores the
 * access token and posts the response to loginResult, so the screen can ask for the missing data.
 */
package login;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.blisslive.ui.login_index.LoginIndexViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;

import app.log.Logger;

public final class GoogleLoginListener extends HttpResponeListenerImpl {
    public final LoginIndexViewModel viewModel;

    public GoogleLoginListener(LoginIndexViewModel model) {
        viewModel = model;
    }

    @Override
    public final void onStart(String tag) {
        viewModel.onLoginStart(tag);
    }

    @Override
    public final void onFailure(String tag, int code, Throwable t) {
        Logger.error("code:", "onFailure" + code);
        viewModel.onLoginFailed(code, t.getMessage(), tag);
    }

    @Override
    public final void onSuccess(String tag, Object t) {
        LoginRe re = (LoginRe) t;
        if (re == null) {
            viewModel.onLoginFailed(-1, "onFailure", tag);
            Logger.error("googleLogin", "googleLogin-->onFailure");
        } else if (re.dataComplete) {
            // Full login data is saved only after this IM login succeeds, inside the callback, not
            // here.
            NIMClient.getService(AuthService.class).login(new LoginInfo(re.user.imId, re.imAccessToken, null, 0)).setCallback(new GoogleImLoginCallback(this, re));
        } else {
            // Only the access token is kept, so requests made while the profile is completed can
            // still authenticate.
            KeyValueData.getInstance().setLoginToken(re.accessToken);
            viewModel.loginResult.postValue(re);
        }
    }
}
