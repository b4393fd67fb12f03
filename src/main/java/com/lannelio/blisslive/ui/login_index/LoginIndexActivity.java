/*
 * Shows the login entry screen, which offers account login, one-step registration, Facebook and
 * Google sign-in, and links to two web pages. onCreate registers with EventBus, inflates and
 * checks the layout, then wires LiveData observers, asks the server about third-party login and
 * registers a Facebook callback on the shared FacebookLogin. Both social flows end by posting the
 * provider's token to the server. onActivityResult forwards results first to the Facebook callback
 * manager and then to the Google helper. onDataChanged either opens the main screen or passes the
 * reply as JSON to the profile-completion screen, and onDestroy undoes the EventBus and Facebook
 * registrations.
 */
package com.lannelio.blisslive.ui.login_index;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.login.CompleteUserInfoActivity;
import com.lannelio.blisslive.ui.login.LoginActivity;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.one_register.OneRegisterActivity;
import com.lannelio.blisslive.ui.webview.HtmlActivity;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.request.FacebookReq;
import com.lannelio.woodata.entities.request.GoogleLoginReq;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.entities.response.ShowThirdLoginRsp;
import com.lannelio.woodata.event.FinishLoginEvent;
import com.lannelio.wooui.activity.SingleDataActivity;

import java.lang.ref.WeakReference;

import app.net.ApiService;

import app.log.ToastUtil;

import stats.CallManager;

import util.ViewFinder;

import app.ui.binding.SettingsRowBinding;

import app.login.FacebookLogin;
import app.login.FacebookLoginListener;
import app.login.GoogleSignInHelper;
import app.login.SignInResultCallback;

import login.GoogleLoginListener;
import login.LoginHttpListener;
import login.LoginResultObserver;
import login.ThirdLoginListener;
import login.ThirdLoginObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity passes itself to GoogleSignInHelper as the SignInResultCallback, so the Google ID
 * token comes back through onSignInResult; LoginRe is the data type delivered to onDataChanged.
 */
public class LoginIndexActivity extends SingleDataActivity<LoginIndexViewModel, SettingsRowBinding, LoginRe> implements SignInResultCallback {
    /**
     * Created in initData and registered on the FacebookLogin singleton; onDestroy dereferences
     * it, so initData must have run before the activity is destroyed.
     */
    public FacebookCallback facebookCallback;
    /**
     * Assigned in initData; onActivityResult and onSignInResult both use it, so they rely on
     * initData having run first.
     */
    public FirebaseAuth firebaseAuth;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views are built so a FinishLoginEvent from another screen can
        // close this one; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setupStatusBarFromWindow(true);
        initView();
        initData();
    }

    /**
     * Checks each required child in a fixed order and stops at the first one that is missing; only
     * five of the found views are kept in the binding.
     */
    protected void initView(){
        // Bind the layout views; fail fast if a required view is missing
        View root = getLayoutInflater().inflate(R.layout.activity_login_index, null, false);
        // Holds the ID being checked at each step, so the exception names the first missing view.
        // For example, if iv_google is absent, missingId is R.id.iv_google when the lookup returns
        // null and the code falls through to the throw.
        int missingId = R.id.iv_AccountLogin;
        if (ViewFinder.findChildViewById(R.id.iv_AccountLogin, root) != null) {
            missingId = R.id.iv_facebook;
            if (ViewFinder.findChildViewById(R.id.iv_facebook, root) != null) {
                missingId = R.id.iv_google;
                if (ViewFinder.findChildViewById(R.id.iv_google, root) != null) {
                    missingId = R.id.ll_AccountLogin;
                    if (ViewFinder.findChildViewById(R.id.ll_AccountLogin, root) != null) {
                        missingId = R.id.ll_agree;
                        if (ViewFinder.findChildViewById(R.id.ll_agree, root) != null) {
                            missingId = R.id.ll_facebook;
                            LinearLayout llFacebook = ViewFinder.findChildViewById(R.id.ll_facebook, root);
                            if (llFacebook != null) {
                                missingId = R.id.ll_google;
                                LinearLayout llGoogle = ViewFinder.findChildViewById(R.id.ll_google, root);
                                if (llGoogle != null) {
                                    missingId = R.id.ll_login;
                                    if (ViewFinder.findChildViewById(R.id.ll_login, root) != null) {
                                        missingId = R.id.tv_AccountLogin;
                                        if (ViewFinder.findChildViewById(R.id.tv_AccountLogin, root) != null) {
                                            missingId = R.id.tv_facebook;
                                            if (ViewFinder.findChildViewById(R.id.tv_facebook, root) != null) {
                                                missingId = R.id.tv_google;
                                                if (ViewFinder.findChildViewById(R.id.tv_google, root) != null) {
                                                    missingId = R.id.tv_info;
                                                    if (ViewFinder.findChildViewById(R.id.tv_info, root) != null) {
                                                        missingId = R.id.tv_one_register;
                                                        if (ViewFinder.findChildViewById(R.id.tv_one_register, root) != null) {
                                                            missingId = R.id.tv_privacy_policy;
                                                            TextView tvPrivacyPolicy = ViewFinder.findChildViewById(R.id.tv_privacy_policy, root);
                                                            if (tvPrivacyPolicy != null) {
                                                                missingId = R.id.tv_user_agreement;
                                                                TextView tvUserAgreement = ViewFinder.findChildViewById(R.id.tv_user_agreement, root);
                                                                if (tvUserAgreement != null) {
                                                                    // The layout's root must be a RelativeLayout, or
                                                                    // this cast throws ClassCastException.
                                                                    RelativeLayout rootLayout = (RelativeLayout) root;
                                                                    viewBinding = new SettingsRowBinding(rootLayout, llFacebook, llGoogle,
                                                                            tvPrivacyPolicy, tvUserAgreement);
                                                                    setContentView(rootLayout);
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Both observers receive this activity, and the listeners built here and in the callbacks
     * receive the view model whose LiveData these observers watch.
     */
    protected void initData(){
        LoginResultObserver loginResultObserver = new LoginResultObserver(this);
        viewModel.loginResult.observe(this, loginResultObserver);

        ThirdLoginObserver observer = new ThirdLoginObserver(this);
        viewModel.thirdLoginInfo.observe(this, observer);

        // 隱藏功能
        viewBinding.leftLayout.setVisibility(View.GONE);
        viewBinding.rightLayout.setVisibility(View.GONE);

        ThirdLoginListener thirdLoginListener = new ThirdLoginListener(viewModel);
        // Sends an empty Object as the body and expects a ShowThirdLoginRsp; the reply goes to
        // ThirdLoginListener, which holds the view model whose thirdLoginInfo is observed above.
        ApiService.ApiServiceHolder.instance.requests.requestSimple("/ZWxq5y2wpxJ9o-oFs-kiwg==/Ef95517m5e8moPb7lZn1yLI4TIokRwlVHGtS_kYuAM0=",
                new Object(), ShowThirdLoginRsp.class, thirdLoginListener);

        // setFlags sets the whole paint flag mask to UNDERLINE_TEXT_FLAG for both text views.
        viewBinding.titleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewBinding.valueText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // firebase
        firebaseAuth = FirebaseAuth.getInstance();

        // facebook
        facebookCallback = new FacebookCallback(this);
        // FacebookLogin holds a single callback; onDestroy calls unregisterCallback to remove it.
        FacebookLogin insatance = FacebookLogin.INSTANCE;
        insatance.registerCallback(facebookCallback);
    }

    /**
     * Deliberately empty, so this screen reports no page view.
     */
    @Override
    public final void reportPageView() {

    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clearing and nulling the reference makes any late onSuccess skip the server login
        // request through the check on activityRef.
        facebookCallback.activityRef.clear();
        facebookCallback.activityRef = null;

        FacebookLogin.INSTANCE.unregisterCallback();
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // callbackManager can be null when FacebookLogin has not created one; in that case the
        // Facebook step is skipped and the result still reaches super and the Google helper.
        FacebookLogin instance = FacebookLogin.INSTANCE;
        CallbackManagerImpl callbackManager = instance.callbackManager;
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed on with its requestCode; the helper reports back through
        // onSignInResult on this activity.
        GoogleSignInHelper helper = GoogleSignInHelper.SingletonHolder.INSTANCE;
        helper.handleSignInResult(requestCode, data, firebaseAuth, this, this);
    }

    /**
     * Runs on the main thread. onDataChanged posts this event and then also calls finish itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent event) {
        finish();
    }

    /**
     * Because this is an inner class, it reaches viewBinding and viewModel of the enclosing
     * activity directly. activityRef only decides whether the login request is sent.
     */
    public final class FacebookCallback implements FacebookLoginListener {
        /**
         * Set to null in onDestroy, which is why onSuccess checks it before calling get.
         */
        public WeakReference<LoginIndexActivity> activityRef;

        public FacebookCallback(LoginIndexActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onSuccess(LoginResult result) {
            // Re-enables leftLayout, which onClick disables before starting Facebook login;
            // onCancel and onError do the same, so every callback path restores it.
            viewBinding.leftLayout.setEnabled(true);
            AccessToken accessToken = result.getAccessToken();
            if (accessToken != null) {
                String facebookAccessToken = accessToken.getToken();

                // The token string is already held in a local variable, so logging out of the
                // Facebook SDK here clears its session without affecting the token sent below.
                if (!TextUtils.isEmpty(facebookAccessToken)) {
                    LoginManager.getInstance().logOut();
                }

                // The request needs only a live activity; an empty token is still sent to the
                // server.
                if (activityRef != null) {
                    LoginIndexActivity activity = activityRef.get();
                    if (activity != null) {
                        String facebookUserId = accessToken.getUserId();    //使用者ID
                        FacebookReq req = new FacebookReq();
                        req.accessToken = facebookAccessToken;
                        req.facebookId = facebookUserId;
                        LoginHttpListener loginHttpListener = new LoginHttpListener(viewModel);
                        ApiService.ApiServiceHolder.instance.requests.requestSimple("/ZWxq5y2wpxJ9o-oFs-kiwg==/hV91oTsEFYVyYj2rhLO5JAg1ymKHIhDd5lEPWyGKSVk=",
                                req, LoginRe.class, loginHttpListener);
                    }
                }
            } else {
                // A result with no access token only shows the failure toast.
                ToastUtil.showToastResource(R.string.login_failed, Toast.LENGTH_SHORT);
            }
        }

        @Override
        public final void onCancel() {
            ToastUtil.showToastResource(R.string.login_failed, Toast.LENGTH_SHORT);
            viewBinding.leftLayout.setEnabled(true);
        }

        @Override
        public final void onError(FacebookException error) {
            viewBinding.leftLayout.setEnabled(true);
            ToastUtil.showToastResource(R.string.login_failed, Toast.LENGTH_SHORT);

            // After an authorization failure, any cached Facebook token is logged out; other
            // FacebookException types leave it in place.
            if (error instanceof FacebookAuthorizationException) {
                if (AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut();
                }
            }
        }
    }

    public void onClick(View v) {
        // Any view ID not listed here is ignored.
        switch (v.getId()) {
            case R.id.ll_AccountLogin:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_one_register:
                Intent registerIntent = new Intent(this, OneRegisterActivity.class);
                startActivity(registerIntent);
                break;
            case R.id.tv_user_agreement:
                HtmlActivity.start(this, "https://cdn.example/app/user_agreement.html");
                break;
            case R.id.tv_privacy_policy:
                HtmlActivity.start(this, "https://cdn.example/app/privacy_policy.html");
                break;
            case R.id.ll_facebook:
                // Disabled until one of the FacebookCallback methods re-enables it.
                viewBinding.leftLayout.setEnabled(false);
                FacebookLogin.login(this);
                break;
            case R.id.ll_google:
                GoogleSignInHelper.startSignIn(this);
                // The spinner is hidden again in onSignInResult, whatever the outcome, or in
                // onErrorData.
                showLoading();
                break;
        }
    }

    //================================= view model ==========================================

    @Override
    public final void onDataChanged(LoginRe loginRe) {
        // Hides the keyboard before either branch moves to another screen.
        CallManager.hideKeyboard(getWindow().getDecorView());

        // When the profile is complete, the spinner is dismissed before the main screen opens.
        if (loginRe.dataComplete) {
            dismissLoading();
            MainActivity.start(this);
            EventBus.getDefault().post(new FinishLoginEvent());
            finish();
        } else {
            // When the profile is incomplete, this activity stays open and the spinner is not
            // dismissed here. The receiver must read the "mBundle" extra first and then
            // "userinfoStr" inside it to get the JSON.
            Gson gson = new Gson();
            String content = gson.toJson(loginRe);
            Intent intent = new Intent(this, CompleteUserInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userinfoStr", content);
            intent.putExtra("mBundle", bundle);
            startActivity(intent);
        }
    }

    @Override
    public final void onErrorData(ErrorData model) {
        // Every error reply gets the same generic toast; the ErrorData content is not shown.
        dismissLoading();

        ToastUtil.showToastResource(R.string.login_failed, Toast.LENGTH_SHORT);
    }

    @Override
    public final void onSignInResult(String idToken) {
        dismissLoading();

        // null means sign-in failed, and a toast is shown. An empty string shows no toast and
        // sends no request, so the user only sees the spinner disappear.
        if (idToken == null) {
            ToastUtil.showToast(getString(R.string.login_failed));
        } else {
            if (!TextUtils.isEmpty(idToken)) {
                // Any current Firebase user is signed out before the token is sent.
                FirebaseUser currentUser = firebaseAuth.getCurrentUser();
                if (currentUser != null) {
                    firebaseAuth.signOut();
                }
                GoogleLoginReq req = new GoogleLoginReq();
                req.idToken = idToken;
                GoogleLoginListener googleLoginListener = new GoogleLoginListener(viewModel);
                ApiService.ApiServiceHolder.instance.requests.requestSimple("/ZWxq5y2wpxJ9o-oFs-kiwg==/ai_CqJvYF0ruiBS5sxRqHDfvfSzO5al02-1VNF5Bal0=",
                        req, LoginRe.class, googleLoginListener);
            }
        }
    }

    @Override
    public final void onUrlData(UrlData model) {
        // Only shows the spinner; the UrlData itself is not read.
        showLoading();
    }
}
