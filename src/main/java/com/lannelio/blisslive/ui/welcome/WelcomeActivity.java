/*
 * Routes users from the app's entry screen. Users without a complete stored login go to
 * LoginActivity when a default account is saved, and to LoginIndexActivity otherwise. Logged-in
 * users pass through startSession, which sets a Branch identity, logs into NIM if needed and then
 * lets handleIntent forward call, message or FCM notification data to MainActivity. The static
 * firstEnter flag is shared by every instance: the first launch waits one second in onResume
 * before routing, and later launches route straight from onCreate. customSplash stops onNewIntent
 * from routing while that delay is pending, and the routes end with finish(), which suppresses the
 * exit animation.
 */
package com.lannelio.blisslive.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.login.LoginActivity;
import com.lannelio.blisslive.ui.login_index.LoginIndexActivity;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.activity.BaseWooActivity;

import app.log.Logger;
import app.session.BranchEventTracker;
import device.DeviceIds;

import io.branch.referral.Branch;
import io.branch.referral.Defines;
import io.branch.referral.ServerRequest;
import io.branch.referral.n_2;

import java.util.ArrayList;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONException;

/**
 * 欢迎界面 Activity
 */
public class WelcomeActivity extends BaseWooActivity implements CancelAdapt {
    /**
     * Static, so it outlives this activity while the class stays loaded; only onResume clears it,
     * and once false every later instance routes directly from onCreate.
     */
    public static boolean firstEnter = true; // 是否首次进入
    /**
     * Set in onCreate only on the first launch and cleared by the delayed splash runnable; while
     * it is true, onNewIntent leaves routing to that runnable.
     */
    public boolean customSplash = false;
    /**
     * One listener instance shared by the Branch builders in onStart and onNewIntent.
     */
    public final BranchListener branchListener = new BranchListener();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        if (savedInstanceState != null) {
            setIntent(new Intent()); // 防止生命重启时，通过 getIntent 获取到旧 intent
        }
        Logger.info("G2", "onCreate... firstEnter:" + firstEnter);
        // Later launches route at once; on the first launch routing waits for onResume, so only
        // the splash flag is set here.
        if(!firstEnter){
            startSession();
        } else {
            customSplash = true;
        }

        DeviceIds.pendingInit = false;
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();

    }
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info("G2","onNewIntent...");
        Logger.debug("G2",String.format("onNewIntent INVENT_NOTIFICATION_FLAG:%s",intent.hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag")));
        // Keeps the current intent when it already carries a true call-notification flag, so a
        // pending call is not replaced; otherwise the new intent becomes the one handleIntent
        // reads. Example: current flag true and new intent a plain launch, so the current intent
        // is kept.
        if ((!getIntent().hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag")) || (!getIntent().getBooleanExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", false))){
            setIntent(intent);
        }
        // While the first-launch delay is pending, the delayed runnable calls startSession itself,
        // so calling it here too would route twice.
        if(!customSplash){
            startSession();
        }
        // Builds a Branch.e_2 with the shared listener and d set to true, then calls a(); unlike
        // onStart, no intent data is put in c.
        Branch.e_2 builder = new Branch.e_2(WelcomeActivity.this);
        builder.a = branchListener;
        builder.d = true;
        builder.a();
    }
    @Override
    public final void reportPageView() {

    }
    @Override
    public final void onResume() {
        super.onResume();
        Logger.info("G2", "onResume... firstEnter:" + firstEnter + " customSplash:" + customSplash);
        // Clears the flag before scheduling, so a later resume of this or any other instance does
        // not run the splash logic again.
        if(firstEnter){
            firstEnter = false;
            // Clears customSplash first so onNewIntent may route again, then repeats
            // startSession's login routing for users without stored credentials.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Logger.info("G2", "onResume... isInitComplete:true");
                    customSplash = false;
                    if (isLoggedIn()) {
                        startSession();
                    } else {
                        if(!TextUtils.isEmpty(KeyValueData.getInstance().getDefaultLoginAccount())){
                            startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                        } else {
                            startActivity(new Intent(WelcomeActivity.this, LoginIndexActivity.class));
                        }
                        finish();
                    }
                }
            };
            // With customSplash set, the runnable waits 1 * 1000 = 1000 ms on a Handler bound to
            // the current thread's looper; without it the runnable runs synchronously inside
            // onResume.
            if(customSplash){
                new Handler().postDelayed(runnable, 1 * 1000);
            } else {
                runnable.run();
            }
        }
    }
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear(); // 防止生命重启时，系统帮助恢复 fragment
    }
    @Override
    public final void onStart() {
        super.onStart();
        Branch.e_2 builder = new Branch.e_2(WelcomeActivity.this);
        builder.a = branchListener;
        // Passes the launch intent's data URI as c, or null when there is no intent.
        builder.c = getIntent() != null ? getIntent().getData() : null;
        builder.a();
    }
    /**
     * Logged in only when all three stored values are non-empty: the login user's imId, the cached
     * NIM token and the login token; a null login user gives a null account and so false.
     */
    public static boolean isLoggedIn(){
        final String account = KeyValueData.getInstance().getLoginUser() != null ? KeyValueData.getInstance().getLoginUser().imId: null;
        final String imToken =  KeyValueData.getInstance().getNimToken(); // 未缓存则为 null
        String token = KeyValueData.getInstance().getLoginToken();
        // The NIM token is logged as *** when present, so its value never reaches the log.
        Log.i("WelcomeActivity","get local sdk token =" + (imToken != null ? "***" : null));
        if(TextUtils.isEmpty(account) || TextUtils.isEmpty(imToken) || TextUtils.isEmpty(token)){
            return false;
        } else {
            return true;
        }
    }
    /**
     * Opens MainActivity, copying every extra of the given intent when it is non-null; SINGLE_TOP
     * with CLEAR_TOP reuses an existing MainActivity in the task and removes activities above it
     * instead of stacking a new copy, and this screen then finishes.
     */
    public final void startMainActivity(Intent extras) {
        Intent intent = new Intent();
        intent.setClass(WelcomeActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0); // 取消切换动画
    }
    public final void startSession() {
        Logger.info("WelcomeActivity", "onIntent...");
        Logger.info("G2", "onIntent...");
        // Users without complete stored credentials go to LoginActivity when a default account is
        // remembered, else to LoginIndexActivity, and this screen closes.
        if (!isLoggedIn()) {
            if(!TextUtils.isEmpty(KeyValueData.getInstance().getDefaultLoginAccount())){
                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
            } else {
                startActivity(new Intent(WelcomeActivity.this, LoginIndexActivity.class));
            }
            finish();
        } else {
            Branch branch = Branch.j();
            // The default login account is saved as "bnc_identity" through branch.b before the n_2
            // request is built from the same account.
            String defaultLoginAccount = KeyValueData.getInstance().getDefaultLoginAccount();
            branch.b.x("bnc_identity", defaultLoginAccount);
            n_2 identifyRequest = new n_2(branch.d, defaultLoginAccount);
            // 身份与已保存的不同时才发送识别请求
            boolean requestSent = false;
            // The request goes out through branch.l only when its g flag is false, ServerRequest.c
            // accepts branch.d, and its identity is non-empty and differs from the "bnc_identity"
            // read through identifyRequest.c; a JSONException counts as no change.
            if (!identifyRequest.g && ServerRequest.c(branch.d)) {
                boolean identityChanged;
                try {
                    String identity = identifyRequest.a.getString(Defines.Jsonkey.Identity.getKey());
                    identityChanged = identity != null && identity.length() != 0 && !identity.equals(identifyRequest.c.q("bnc_identity"));
                } catch (JSONException e) {
                    identityChanged = false;
                }
                if (identityChanged) {
                    branch.l(identifyRequest);
                    requestSent = true;
                }
            }
            // When nothing was sent, the identity equals the stored one and j is set, Branch.g
            // receives the stored "bnc_install_params" value instead.
            if (!requestSent) {
                boolean sameIdentity;
                try {
                    String identity = identifyRequest.a.getString(Defines.Jsonkey.Identity.getKey());
                    sameIdentity = identity != null && identity.equals(identifyRequest.c.q("bnc_identity"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    sameIdentity = false;
                }
                if (sameIdentity && identifyRequest.j != null) {
                    Branch.g(Branch.B.b.q("bnc_install_params"));
                }
            }
            // NIM login is tried only from the UNLOGIN state; every other state goes straight to
            // handleIntent.
            if(NIMClient.getStatus() == StatusCode.UNLOGIN){
                final String account = KeyValueData.getInstance().getLoginUser() != null ? KeyValueData.getInstance().getLoginUser().imId: null;
                final String imToken =  KeyValueData.getInstance().getNimToken(); // 未缓存则为 null
                // isLoggedIn already required both values to be non-empty, so this holds unless
                // the stored values changed in between.
                if(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(imToken)){
                    LoginInfo info = new LoginInfo(account, imToken);
                    // handleIntent runs on success, failure and exception alike, so the IM login
                    // result does not change where the user is routed.
                    NIMClient.getService(AuthService.class).login(info).setCallback(new RequestCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            handleIntent();
                        }
                        @Override
                        public void onFailed(int i) {
                            handleIntent();
                        }
                        @Override
                        public void onException(Throwable throwable) {
                            handleIntent();
                        }
                    });
                }
            }else {
                handleIntent();
            }
        }
    }
    public final void handleIntent(){
        Intent intent = getIntent();

        if(intent != null){
            Logger.debug("G2",String.format("onIntent INVENT_NOTIFICATION_FLAG:%s",intent.hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag")));
            // A video-call notification takes priority: MainActivity receives the flag and its
            // bundle. Both extras are removed from this intent, so handling the same intent again
            // takes the other branches instead.
            if(intent.hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag") && intent.getBooleanExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", false)){
                Intent mainIntent = new Intent();
                mainIntent.setClass(this, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainIntent.putExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra",intent.getBundleExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra"));
                mainIntent.putExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag",true);
                startActivity(mainIntent);
                intent.removeExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag");
                intent.removeExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra");
                finish();
                return;
            }
            Logger.debug("G2",String.format("onIntent EXTRA_NOTIFY_CONTENT:%s",intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT"))
                    + "---" + NIMClient.getService(MixPushService.class).isFCMIntent(intent));
            // NIM notification content: a null list, or one holding more than one message, opens
            // MainActivity without extras; otherwise the first message is forwarded under the same
            // key. Example: a list of one message passes that message on.
            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                if (messages == null || messages.size() > 1) {
                    Logger.error("WelcomeActivity", "parseNotifyIntent" + "-----1");
                    startMainActivity(null);
                } else {
                    Logger.error("WelcomeActivity", "parseNotifyIntent" + "-----2");
                    startMainActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages.get(0)));
                }
                return;
            } else if (NIMClient.getService(MixPushService.class).isFCMIntent(intent)) {
                BranchEventTracker.InstanceHolder.instance.trackEvent("YunxinFcm_has");
                String payload = NIMClient.getService(MixPushService.class).parseFCMPayload(intent);
                BranchEventTracker.InstanceHolder.instance.trackEvent("YunxinFcm");
                Map<String, String> map = JSON.parseObject(payload, Map.class);
                String sId = map.get("sId");
                String sTipe = map.get("sType");
                String jump = map.get("jump");
                if(sId == null || sTipe == null || jump == null){
                    startMainActivity(null);
                } else {
                    BranchEventTracker.InstanceHolder.instance.trackEvent("YunxinFcm_payload");
                    if (("chat").equals(jump)) {
                        IMMessage message = MessageBuilder.createEmptyMessage(sId,SessionTypeEnum.typeOfValue(Integer.valueOf(sTipe)), 0);
                        startMainActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT" , message));
                    } else {
                        startMainActivity(null);
                    }
                }
                return;
            }
        }
        // 非首次进入且没有 intent 时直接关闭，否则进入主界面
        if(!firstEnter && intent == null) {
            // On every path through startSession in this class firstEnter is already false when
            // handleIntent runs, so a null intent alone decides closing here.
            finish();
        } else {
            startMainActivity(null);
        }
    }
}
