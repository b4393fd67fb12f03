/*
 * Finishes the avatar-flow login once the IM SDK login completes. On success it gives the user's
 * IM id to DeviceIds and CallManager, marks the IM session, saves the tokens, user and flags, and
 * records the login as type 2 with an empty account before reporting success. A failure passes on
 * the SDK code, while an exception passes -1.
 */
package app.login;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.blisslive.ui.login.BaseLoginViewModel;

import stats.CallManager;
import device.DeviceIds;
import app.log.Logger;

public final class ImLoginAvatarCallback implements RequestCallback {
  public final AvatarUploadCallback callback;

  public ImLoginAvatarCallback(AvatarUploadCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object o) {
    LoginInfo loginInfo = (LoginInfo) o;
    Logger.debug("loginRequest-2", "onSuccess");
    // Both static fields get the same value through the chained assignment.
    DeviceIds.imId =
        CallManager.imId =
            (callback.loginRe.user.imId);
    BaseLoginViewModel.onImLoggedIn();
    BaseLoginViewModel.saveLoginData(callback.loginRe.accessToken,
        callback.loginRe.imAccessToken,
        callback.loginRe.user,
        callback.loginRe.dataComplete,
        callback.loginRe.hasPw);
    BaseLoginViewModel.saveLoginRecord(2, callback.loginRe,
        "");
    callback.viewModel.onLoginSuccess(callback.loginRe);
  }

  @Override
  public void onFailed(int i) {
    Logger.debug("loginRequest-f", "" + i);
    callback.viewModel.onLoginFailed(i, "", "");
  }

  @Override
  public void onException(Throwable throwable) {
    Logger.debug("loginRequest-e", "" + throwable.getMessage());
    callback.viewModel.onLoginFailed(-1, "", "");
  }
}
