/*
 * Handles the IM SDK login that GoogleLoginListener starts once the server login returned a
 * complete profile. Exceptions report code -1 and failures the SDK's code to the view model. On
 * success it stores the IM id and saves the login data and a login record as
 * FacebookImLoginCallback does, but hands the result on through the loginResult LiveData instead
 * of onLoginSuccess.
 */
package login;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.woodata.entities.response.LoginRe;

import stats.CallManager;
import device.DeviceIds;
import app.log.Logger;

public final class GoogleImLoginCallback implements RequestCallback {
    public final GoogleLoginListener parent;
    public final LoginRe loginRe;

    public GoogleImLoginCallback(GoogleLoginListener parent, LoginRe loginRe) {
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
            DeviceIds.imId = CallManager.imId = loginRe.user.imId;

            parent.viewModel.onImLoggedIn();
            parent.viewModel.saveLoginData(loginRe.accessToken, loginRe.imAccessToken, loginRe.user, loginRe.dataComplete, loginRe.hasPw);
            parent.viewModel.saveLoginRecord(2, loginRe, "");

            // postValue delivers the response to loginResult's observers on the main thread; if
            // several posts come before delivery, only the last is seen.
            parent.viewModel.loginResult.postValue(loginRe);
        } catch (Exception e) {
            parent.viewModel.onLoginFailed(-1, "", "");
        }
    }
}
