/*
 * Handles the HTTP reply for an account login. Start and failure go straight to the view model.
 * Success does not finish the login here but starts an IM login with the user's IM id and token.
 * ImLoginCallback then reports the final outcome, reading account and viewModel from this object.
 */
package app.login;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.blisslive.ui.login.LoginViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import util.ViewFinder;
import app.log.Logger;

public final class LoginHttpCallback extends HttpResponeListenerImpl {
  public final String account;
  public final LoginViewModel viewModel;

  public LoginHttpCallback(LoginViewModel viewModel, String account) {
    this.viewModel = viewModel;
    this.account = account;
  }

  @Override
  public void onStart(String url) {
    Logger.debug("LoginActivity", "onStart");
    viewModel.onLoginStart(url);
  }

  @Override
  public void onFailure(String url, int code, Throwable error) {
    Logger.debug("code:", "onFailure" + code);
    viewModel.onLoginFailed(code, "", url);
  }

  @Override
  public void onSuccess(String url, Object response) {
    // The response must be a LoginRe, since any other type fails this cast.
    LoginRe loginRe = (LoginRe) response;
    //im登录
    ViewFinder.loginIm(new LoginInfo(loginRe.user.imId, loginRe.imAccessToken, null, 0)
        , new ImLoginCallback(this, loginRe));
  }
}
