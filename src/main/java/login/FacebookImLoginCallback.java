/*
 * Handles the IM SDK login that LoginHttpListener starts once the server login returned a complete
 * profile. An exception is reported to the view model as code -1 and a failure with the SDK's
 * code. On success the IM id is stored, the login data and a login record are saved, and
 * onLoginSuccess finishes the flow.
 */
package login;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.woodata.entities.response.LoginRe;

import stats.CallManager;
import device.DeviceIds;
import app.log.Logger;

public final class FacebookImLoginCallback implements RequestCallback {
    public final LoginHttpListener parent;
    public final LoginRe loginRe;

    public FacebookImLoginCallback(LoginHttpListener parent, LoginRe loginRe) {
        this.parent = parent;
        this.loginRe = loginRe;
    }

    @Override
    public final void onException(Throwable t) {
        t.printStackTrace();
        parent.viewModel.onLoginFailed(-1, "", "");
    }

    @Override
    public final void onFailed(int i) {
        Logger.error("code:", i + "");
        parent.viewModel.onLoginFailed(i, "", "");
    }

    @Override
    public final void onSuccess(Object t) {
        LoginInfo info = (LoginInfo) t;
        try {
            // The same IM id goes into both static holders; a LoginRe without a user throws here
            // and ends in onLoginFailed(-1) through the catch below.
            DeviceIds.imId = CallManager.imId = loginRe.user.imId;

            parent.viewModel.onImLoggedIn();
            parent.viewModel.saveLoginData(loginRe.accessToken, loginRe.imAccessToken, loginRe.user, loginRe.dataComplete, loginRe.hasPw);
            parent.viewModel.saveLoginRecord(2, loginRe, "");

            parent.viewModel.onLoginSuccess(loginRe);
        } catch (Exception e) {
            parent.viewModel.onLoginFailed(-1, "", "");
        }
    }
}
