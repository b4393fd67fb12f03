package app.login;

import com.facebook.FacebookException;

import app.callbacks.MessageListPresenter;

public interface FacebookLoginListener {
  /**
   * Receives the Facebook login result.
   */
  void onSuccess(MessageListPresenter loginResult);
  void onCancel();
  void onError(FacebookException exception);
}
