/*
 * Wraps the Facebook login SDK. registerCallback creates a fresh callback manager and maps the
 * login request code to a handler, which forwards each outcome through FacebookLoginCallback to
 * the caller's listener. unregisterCallback removes that mapping again, and login starts a
 * read-only authorization for public profile and gender. The callback manager is shared state on
 * the single INSTANCE, so a second registerCallback replaces the first manager and
 * unregisterCallback then acts only on the newest one.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.activity.result.ActivityResultRegistryOwner;

import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginClient;

import java.util.Arrays;
import java.util.Collection;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginConfiguration;
import com.facebook.login.LoginManager.LoginResultHandler;
import com.facebook.login.LoginResult;
import com.facebook.FacebookCallback;

public final class FacebookLogin {
  public static FacebookLogin INSTANCE = new FacebookLogin();
  public CallbackManagerImpl callbackManager;
  public void registerCallback(final FacebookLoginListener listener) {
    // A new manager is made for each registration, so handlers from earlier registrations are not
    // carried over.
    callbackManager = new CallbackManagerImpl();
    //注册facebook登录授权回调
    LoginManager loginManager = LoginManager.getInstance();
    CallbackManagerImpl manager = callbackManager;
    FacebookLoginCallback loginCallback = new FacebookLoginCallback(listener);
    if (!(manager instanceof CallbackManagerImpl)) {
      throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
    }
    // The handler is keyed by the login request code, which is the same code unregisterCallback
    // removes.
    int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
    LoginResultHandler handler = new LoginResultHandler(loginManager, loginCallback);
    manager.a.put(requestCode, handler);
  }

  public void unregisterCallback() {
    // Does nothing if registerCallback was never called.
    if (callbackManager != null){
      LoginManager.getInstance();
      CallbackManagerImpl manager = callbackManager;
      if (!(manager instanceof CallbackManagerImpl)) {
        throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
      }
      int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
      manager.a.remove(Integer.valueOf(requestCode));
    }
  }
  public static void login(Context context) {
    // Prefers the native Facebook app and falls back to another login method when the app is not
    // available.
    LoginManager.getInstance().loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    LoginManager loginManager = LoginManager.getInstance();
    // context must be an Activity, because any other Context fails this cast with a
    // ClassCastException.
    Activity activity = (Activity) context;
    Collection<String> permissions = Arrays.asList("public_profile", "user_gender");
    if (permissions != null) {
      // A read authorization request must not carry publish or manage permissions
      for (String permission : permissions) {
        if (LoginManager.Companion.isPublishPermission(permission)) {
          throw new FacebookException("Cannot pass a publish or manage permission (" + permission
              + ") to a request for read authorization");
        }
      }
    }
    LoginConfiguration configuration = new LoginConfiguration(permissions);
    // This only logs a warning, and the login still goes ahead through the activity start delegate
    // below.
    if (activity instanceof ActivityResultRegistryOwner) {
      Log.w(LoginManager.TAG,
          "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult().");
    }
    LoginClient.Request request = loginManager.createLoginRequest(configuration);
    loginManager.startLogin(new LoginManager.ActivityStartDelegate(activity), request);
  }

  /**
   * Forwards each of the three SDK outcomes to the listener unchanged.
   */
  public static final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public FacebookLoginListener listener;

    public FacebookLoginCallback(FacebookLoginListener listener) {
      this.listener = listener;
    }

    @Override
    public void onSuccess(LoginResult messageListPresenter) {
      listener.onSuccess(messageListPresenter);
    }

    @Override
    public void onCancel() {
      listener.onCancel();
    }

    @Override
    public void onError(FacebookException e) {
      listener.onError(e);
    }

  }
}
