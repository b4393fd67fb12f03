/*
 * Finishes the account login after the IM SDK login. It takes the same save steps as the avatar
 * flow, but the record uses type 1 and the account typed into LoginHttpCallback.
 */
package app.login;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.blisslive.ui.login.BaseLoginViewModel;
import com.lannelio.woodata.entities.response.LoginRe;

import stats.CallManager;
import device.DeviceIds;
import app.log.Logger;

public final class ImLoginCallback implements RequestCallback {
  public final LoginHttpCallback loginCallback;
  public final LoginRe loginRe;

  public ImLoginCallback(LoginHttpCallback loginCallback, LoginRe loginRe) {
    this.loginCallback = loginCallback;
    this.loginRe = loginRe;
  }

  @Override
  public void onSuccess(Object o) {
    LoginInfo loginInfo = (LoginInfo) o;
    // Any exception while storing or reporting becomes a failure with code -1. If onLoginSuccess
    // itself throws, the view model sees success and then failure.
    try {
      DeviceIds.imId =
          CallManager.imId =
              (loginRe.user.imId);
      BaseLoginViewModel.onImLoggedIn();
      BaseLoginViewModel.saveLoginData(loginRe.accessToken,
          loginRe.imAccessToken,
          loginRe.user,
          loginRe.dataComplete,
          loginRe.hasPw);
      BaseLoginViewModel.saveLoginRecord(1, loginRe, loginCallback.account);
      loginCallback.viewModel.onLoginSuccess(loginRe);
    } catch (Exception e) {
      loginCallback.viewModel.onLoginFailed(-1, "", "");
    }
  }

  @Override
  public void onFailed(int i) {
    Logger.debug("code:", "" + i);
    // The SDK's failure code is passed on as it is, while exceptions use -1 instead.
    loginCallback.viewModel.onLoginFailed(i, "", "");
  }

  @Override
  public void onException(Throwable throwable) {
    loginCallback.viewModel.onLoginFailed(-1, "", "");
  }
}
