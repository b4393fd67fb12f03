/*
 * Handles the IM login result that follows a successful HTTP login. On success it stores the IM id
 * in two static holders, marks the IM login done, passes the tokens, user and flags to
 * saveLoginData, records the login and reports success to the listener's view model. A failure
 * code, an SDK exception or any exception during those success steps is reported as a login
 * failure instead.
 */
package account.login;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.blisslive.ui.login.BaseLoginViewModel;
import com.lannelio.woodata.entities.response.LoginRe;

import app.log.Logger;
import stats.CallManager;
import device.DeviceIds;

public final class LoginRequestCallback implements RequestCallback<LoginInfo> {
    public final RegisterResponseListener listener;
    public final LoginRe loginResult;

    public LoginRequestCallback(RegisterResponseListener registerResponseListener, LoginRe result) {
        this.listener = registerResponseListener;
        this.loginResult = result;
    }

    @Override
    public final void onSuccess(LoginInfo loginInfo) {
        try {
            Logger.error("loginRequest-2", "onSuccess");
            // Both static holders get the same IM id; a null user throws here and the catch turns
            // that into a failure.
            DeviceIds.imId = CallManager.imId = this.loginResult.user.imId;
            BaseLoginViewModel.onImLoggedIn();
            BaseLoginViewModel.saveLoginData(this.loginResult.accessToken, this.loginResult.imAccessToken, this.loginResult.user, this.loginResult.dataComplete, this.loginResult.hasPw);
            BaseLoginViewModel.saveLoginRecord(0, this.loginResult, "");
            this.listener.viewModel.onLoginSuccess(this.loginResult);
        } catch (Exception e) {
            e.printStackTrace();
            // Code -1 with empty strings is the same generic failure that onException reports.
            this.listener.viewModel.onLoginFailed(-1, "", "");
        }
    }

    @Override
    public final void onFailed(int code) {
        Logger.error("loginRequest-f", "" + code);
        this.listener.viewModel.onLoginFailed(code, "", "");
    }

    @Override
    public final void onException(Throwable th) {
        Logger.error("loginRequest-e", "" + th.getMessage());
        this.listener.viewModel.onLoginFailed(-1, "", "");
    }
}
