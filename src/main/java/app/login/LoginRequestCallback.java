/*
 * Handles the IM login result for a login response held from construction. Success records the IM
 * id and pushes the tokens, user and flags into the view model; failure or exception reports a
 * login failure.
 */
package app.login;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.blisslive.ui.login.SetAvatarViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import app.log.Logger;
import stats.CallManager;
import device.DeviceIds;

/**
 * Completes the login flow after IM login; nothing is saved unless IM login succeeds.
 */
public final class LoginRequestCallback implements RequestCallback<LoginInfo> {
    private final SetAvatarViewModel viewModel;
    private final LoginRe loginRe;

    public LoginRequestCallback(SetAvatarViewModel vm, LoginRe re) {
        this.viewModel = vm;
        this.loginRe = re;
    }

    @Override
    public void onSuccess(LoginInfo loginInfo) {
        Logger.error("loginRequest-2", "onSuccess");
        // The IM id goes into both static holders before the view model is notified, so anything
        // run from onImLoggedIn already sees it.
        DeviceIds.imId = CallManager.imId = loginRe.user.imId;
        viewModel.onImLoggedIn();
        viewModel.saveLoginData(loginRe.accessToken, loginRe.imAccessToken, loginRe.user,
                loginRe.dataComplete, loginRe.hasPw);
        // The record is saved with type 2 and an empty third argument, and only then is
        // onLoginSuccess called.
        viewModel.saveLoginRecord(2, loginRe, "");
        viewModel.onLoginSuccess(loginRe);
    }

    @Override
    public void onFailed(int i) {
        Logger.error("loginRequest-f", "" + i);
        viewModel.onLoginFailed(i, "", "");
    }

    @Override
    public void onException(Throwable throwable) {
        Logger.error("loginRequest-e", "" + throwable.getMessage());
        // Exceptions carry no code, so -1 is passed and the message is only logged.
        viewModel.onLoginFailed(-1, "", "");
    }
}
