// Stands in for the Facebook SDK's LoginManager, with the members the app's inlined login calls
// (loginBehavior, createLoginRequest, startLogin, ActivityStartDelegate, LoginResultHandler).
// There is no Facebook app or login page here: startLogin answers at once, as a login page the
// user closed would, with a cancelled result under the login request code. Only when a test has
// called answerWith(token) does the answer carry that token, so that the login succeeds.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LoginManager {
    public static final String TAG = "LoginManager";

    private static final String EXTRA_TOKEN = "com.facebook.login.token";
    private static final String EXTRA_APPLICATION_ID = "com.facebook.login.application_id";
    private static final String EXTRA_USER_ID = "com.facebook.login.user_id";

    private static LoginManager instance;
    private static AccessToken answerToken;

    public LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private LoginClient.Request pendingRequest;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Test hook: every later login is answered with this token; null brings back the cancel answer. */
    public static synchronized void answerWith(AccessToken token) {
        answerToken = token;
    }

    public LoginClient.Request createLoginRequest(LoginConfiguration configuration) {
        return new LoginClient.Request(loginBehavior, configuration.permissions);
    }

    /** Answers the request through the activity's onActivityResult on the main looper. */
    public void startLogin(final ActivityStartDelegate delegate, LoginClient.Request request) {
        pendingRequest = request;
        final int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
        final Intent data = new Intent();
        final int resultCode;
        AccessToken token;
        synchronized (LoginManager.class) {
            token = answerToken;
        }
        if (token != null) {
            resultCode = Activity.RESULT_OK;
            data.putExtra(EXTRA_TOKEN, token.getToken());
            data.putExtra(EXTRA_APPLICATION_ID, token.getApplicationId());
            data.putExtra(EXTRA_USER_ID, token.getUserId());
        } else {
            resultCode = Activity.RESULT_CANCELED;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.deliverResult(requestCode, resultCode, data);
            }
        });
    }

    /** Turns a login result into the callback's onSuccess or onCancel. */
    public boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        LoginClient.Request request = pendingRequest;
        pendingRequest = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_TOKEN)) {
            AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN),
                    data.getStringExtra(EXTRA_APPLICATION_ID), data.getStringExtra(EXTRA_USER_ID));
            AccessToken.setCurrentAccessToken(token);
            if (callback != null) {
                // Every requested permission is reported as granted; the SDK takes the granted
                // ones from the token it gets back.
                callback.onSuccess(new LoginResult(token, request != null ? request.permissions : Collections.<String>emptySet()));
            }
        } else if (callback != null) {
            callback.onCancel();
        }
        return true;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public static final class Companion {
        private static final List<String> OTHER_PUBLISH_PERMISSIONS = Arrays.asList("ads_management", "create_event", "rsvp_event");

        public static boolean isPublishPermission(String permission) {
            return permission != null && (permission.startsWith("publish") || permission.startsWith("manage")
                    || OTHER_PUBLISH_PERMISSIONS.contains(permission));
        }
    }

    /** Starts the login from an activity. */
    public static class ActivityStartDelegate {
        public final Activity activity;

        public ActivityStartDelegate(Activity activity) {
            this.activity = activity;
        }

        public Activity getActivityorFragment() {
            return activity;
        }

        /** Hands a result to the activity's onActivityResult, as the system does when a started screen finishes. */
        void deliverResult(int requestCode, int resultCode, Intent data) {
            if (activity.isDestroyed()) {
                return;
            }
            try {
                Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                method.setAccessible(true);
                method.invoke(activity, requestCode, resultCode, data);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cause);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "could not deliver the login result", e);
            }
        }
    }

    /** The callback kept in a CallbackManagerImpl under the login request code. */
    public static final class LoginResultHandler implements CallbackManagerImpl.Callback {
        public final LoginManager loginManager;
        public final FacebookCallback<LoginResult> callback;

        public LoginResultHandler(LoginManager loginManager, FacebookCallback<LoginResult> callback) {
            this.loginManager = loginManager;
            this.callback = callback;
        }

        @Override
        public boolean onActivityResult(int resultCode, Intent data) {
            return loginManager.onActivityResult(resultCode, data, callback);
        }
    }
}
