/*
 * Receives the server's answer to a login request and follows the same three-way routing as
 * GoogleLoginListener. A null body fails with code -1. A complete profile starts the IM SDK login
 * with FacebookImLoginCallback finishing it. An incomplete profile stores only the access token.
 * It differs in two points: onStart also writes a log line, and the incomplete case calls
 * viewModel.onLoginSuccess directly instead of posting to loginResult.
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

public final class LoginHttpListener extends HttpResponeListenerImpl {
    public final LoginIndexViewModel viewModel;

    public LoginHttpListener(LoginIndexViewModel model) {
        viewModel = model;
    }

    @Override
    public final void onStart(String tag) {
        Logger.error("LoginActivity","onStart");
        viewModel.onLoginStart(tag);
    }

    @Override
    public final void onFailure(String tag, int code, Throwable t) {
        Logger.error("code:", "onFailure" + code);
        // The throwable's message is passed on as the error text, next to the HTTP code and the
        // request tag.
        viewModel.onLoginFailed(code, t.getMessage(), tag);
    }

    @Override
    public final void onSuccess(String tag, Object t) {
        LoginRe re = (LoginRe) t;
        if (re == null) {
            viewModel.onLoginFailed(-1, "onFailure", tag);
            Logger.error("facebookLogin", "facebookLogin-->onFailure");
        } else if (re.dataComplete) {
            NIMClient.getService(AuthService.class).login(new LoginInfo(re.user.imId, re.imAccessToken, null, 0)).setCallback(new FacebookImLoginCallback(this, re));
        } else {
            KeyValueData.getInstance().setLoginToken(re.accessToken);
            // onLoginSuccess receives a response whose dataComplete is false here, so whatever it
            // triggers must handle an unfinished profile.
            viewModel.onLoginSuccess(re);
        }
    }
}
