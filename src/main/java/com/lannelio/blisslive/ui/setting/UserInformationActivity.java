/*
 * Lets the user set or change the password and link a Facebook or Google account. onCreate builds
 * the views by hand, wires the row clicks and the observers on UserInformationViewModel, asks for
 * the current link list, and registers FacebookCallback with the shared FacebookLogin. Sign-in
 * results come back through onActivityResult: Facebook's go through the callback manager to
 * FacebookCallback, and Google's go through GoogleSignInHelper to onSignInResult. Each successful
 * sign-in sends a link request, and its answer reaches the matching observer. onDestroy removes
 * the Facebook callback, so each registration here is paired with one removal.
 */
package com.lannelio.blisslive.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.FirebaseAuth;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.request.FacebookReq;
import com.lannelio.woodata.entities.request.GoogleLoginReq;
import com.lannelio.woodata.entities.response.BindRe;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.activity.WooActivity;

import app.click.ClickDispatcher;
import app.log.ToastUtil;
import app.login.FacebookLogin;
import app.login.FacebookLoginListener;
import app.login.GoogleSignInHelper;
import app.login.SignInResultCallback;
import app.net.HttpRequests;
import app.setting.listener.BindFacebookObserver;
import app.setting.listener.BindGoogleObserver;
import app.setting.listener.BindListListener;
import app.setting.listener.BindStatusObserver;
import app.setting.listener.UnbindFacebookObserver;
import app.setting.listener.UnbindGoogleObserver;
import app.setting.listener.UserInfoClickListener;
import app.setting.listener.BindFacebookCallback;
import app.setting.listener.BindGoogleCallback;
import app.ui.binding.UserInfoBinding;
import app.ui.binding.UserInfoBinding3;

/**
 * Account settings: set or change the password, and link or unlink Facebook and Google. binding
 * and viewBinding hold the same views (UserInfoBinding for the link observers, UserInfoBinding3
 * for the Facebook click).
 */
public class UserInformationActivity extends WooActivity<UserInformationViewModel, ViewBinding> implements SignInResultCallback {
    public static final int REQUEST_CODE = 0;
    public static final int code = 0;
    public Context context;
    public ViewBinding binding;
    public FirebaseAuth firebaseAuth;
    public FacebookCallback facebookCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The root is inflated with no parent and then given to setContentView, which gives it
        // full-size layout params.
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_user_information, null);
        FrameLayout facebookRow = root.findViewById(R.id.fl_facebook);
        RelativeLayout passwordRow = root.findViewById(R.id.rl_password);
        RelativeLayout googleRow = root.findViewById(R.id.rl_google);
        TextView facebookText = root.findViewById(R.id.tv_facebook_bind);
        binding = new UserInfoBinding(root, facebookRow, passwordRow, googleRow, facebookText,
                (TextView) root.findViewById(R.id.tv_google_bind), (TextView) root.findViewById(R.id.tv_password));
        viewBinding = new UserInfoBinding3(root, facebookText);
        setContentView(root);

        // UserInfoClickListener tells the two rows apart by its index: 0 is the password row and 1
        // is the Google row.
        passwordRow.setOnClickListener(new UserInfoClickListener(this, 0));
        googleRow.setOnClickListener(new UserInfoClickListener(this, 1));
        facebookRow.setOnClickListener(new ClickDispatcher(this, 18));

        viewModel.bindList.observe(this, new BindStatusObserver(this));
        viewModel.bindFacebookData.observe(this, new BindFacebookObserver(this));
        viewModel.bindGoogleData.observe(this, new BindGoogleObserver(this));
        viewModel.unbindFacebookData.observe(this, new UnbindFacebookObserver(this));
        viewModel.unbindGoogleData.observe(this, new UnbindGoogleObserver(this));
        // This error handler is shared by every request on the screen. It closes any loading view
        // and shows the server's message; when the message is empty or null it shows the generic
        // network text instead.
        viewModel.errorData.observe(this, new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData data) {
                dismissLoading();
                if (TextUtils.isEmpty(data.msg)) {
                    ToastUtil.showToastResource(R.string.net_broken, 0);
                } else {
                    ToastUtil.showToast(data.msg);
                }
            }
        });
        // Until this answers, both link labels stay empty and a click reports no network.
        HttpRequests.requestList(UserInformationViewModel.BIND_LIST_PATH, new Object(), BindRe.class, new BindListListener(viewModel));

        // The Firebase instance is kept so that onActivityResult can hand it to
        // GoogleSignInHelper.
        firebaseAuth = FirebaseAuth.getInstance();
        facebookCallback = new FacebookCallback();
        // FacebookLogin is one shared instance, so this callback gets each Facebook result until
        // onDestroy unregisters it.
        FacebookLogin.INSTANCE.registerCallback(facebookCallback);
    }

    @Override
    public void onResume() {
        // The flag is read on every resume rather than once in onCreate, so a password set on
        // another screen shows up as soon as this one returns.
        super.onResume();
        // SetPasswordActivity marks the account as having a password when it succeeds.
        ((UserInfoBinding) binding).thirdText.setText(KeyValueData.getInstance().getIsHasPw()
                ? R.string.setting_change_password : R.string.setting_set_password);
    }

    @Override
    public void onDestroy() {
        // The callback is unregistered before super.onDestroy, so the shared FacebookLogin no
        // longer holds this activity's callback.
        FacebookLogin.INSTANCE.unregisterCallback();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook's result goes through its callback manager, Google's through the helper, which
        // answers in onSignInResult.
        CallbackManagerImpl callbackManager = FacebookLogin.INSTANCE.callbackManager;
        // The shared callback manager may be null; the check lets the Google path below still run.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        GoogleSignInHelper.handleSignInResult(requestCode, data, firebaseAuth, this, this);
    }

    /**
     * Links the signed-in Google account; the result goes to BindGoogleObserver.
     */
    @Override
    public void onSignInResult(String idToken) {
        // An empty or null token stops the flow here. Any loading view is closed and a bind
        // failure is shown, without calling the server.
        if (TextUtils.isEmpty(idToken)) {
            dismissLoading();
            ToastUtil.showToastResource(R.string.bind_failed, 0);
            return;
        }
        GoogleLoginReq req = new GoogleLoginReq();
        req.idToken = idToken;
        // The answer body is read as a plain Object because only success or failure counts;
        // BindGoogleCallback hands the outcome to the view model.
        HttpRequests.requestSimple(UserInformationViewModel.BIND_GOOGLE_PATH, req, Object.class, new BindGoogleCallback(viewModel));
    }

    /**
     * Links the Facebook account that signed in; the result goes to BindFacebookObserver.
     */
    public final class FacebookCallback implements FacebookLoginListener {
        @Override
        public void onSuccess(LoginResult result) {
            AccessToken accessToken = result.getAccessToken();
            if (accessToken == null) {
                ToastUtil.showToastResource(R.string.bind_failed, 0);
                return;
            }
            FacebookReq req = new FacebookReq();
            req.accessToken = accessToken.getToken();
            req.facebookId = accessToken.getUserId();
            // Only the token is kept; the SDK session is not needed after linking.
            LoginManager.getInstance().logOut();
            // Of the three outcomes, only a successful sign-in shows the loading view, just before
            // the link request goes out.
            showLoading();
            HttpRequests.requestSimple(UserInformationViewModel.BIND_FACEBOOK_PATH, req, Object.class, new BindFacebookCallback(viewModel));
        }

        @Override
        public void onCancel() {
            // Cancel and error both show the same bind-failure text, and nothing is sent to the
            // server.
            ToastUtil.showToastResource(R.string.bind_failed, 0);
        }

        @Override
        public void onError(FacebookException exception) {
            ToastUtil.showToastResource(R.string.bind_failed, 0);
        }
    }
}
