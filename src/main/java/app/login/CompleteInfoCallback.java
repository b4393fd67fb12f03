/*
 * Relays the profile-completion request to the view model. On success it marks the login data
 * complete, copies the entered age and gender into its user, and persists both the completion flag
 * and the user. Only then does it report login success, so the stored data is current before the
 * view model reacts.
 */
package app.login;

import android.widget.Toast;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.login.CompleteUserInfoViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;

import app.log.Logger;
import app.log.ToastUtil;

public final class CompleteInfoCallback extends HttpResponeListenerImpl<Object> {
  public final LoginRe loginRe;
  public final CompleteUserInfoViewModel viewModel;
  public final int age;
  public final String gender;

  public CompleteInfoCallback(CompleteUserInfoViewModel viewModel, LoginRe loginRe, int age,
      String gender) {
    this.viewModel = viewModel;
    this.loginRe = loginRe;
    this.age = age;
    this.gender = gender;
  }

  @Override
  public void onStart(String url) {
    super.onStart(url);
    viewModel.onLoginStart(url);
  }

  @Override
  public void onFailure(String url, int code, Throwable error) {
    super.onFailure(url, code, error);
    // error must be non-null here, since its message is read directly. The toast is shown after
    // the view model is told.
    viewModel.onLoginFailed(code, error.getMessage(), url);
    ToastUtil.showToastResource(R.string.login_failed, Toast.LENGTH_SHORT);
  }

  @Override
  public void onSuccess(String url, Object response) {
    Logger.debug("loginRequest-1", "onSuccess");
    loginRe.dataComplete = true;
    loginRe.user.age = age;
    loginRe.user.gender = gender;
    KeyValueData.getInstance().setIsUserInfoComplete(loginRe.dataComplete);
    KeyValueData.getInstance().setLoginUser(loginRe.user);
    viewModel.onLoginSuccess(loginRe);
  }
}
