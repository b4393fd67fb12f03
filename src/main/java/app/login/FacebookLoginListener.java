/*
 * Receives the outcome of a Facebook login: success with its result, cancellation, or an error.
 */
package app.login;

import com.facebook.FacebookException;

import com.facebook.login.LoginResult;

public interface FacebookLoginListener {
  void onSuccess(LoginResult loginResult);
  void onCancel();
  void onError(FacebookException exception);
}
