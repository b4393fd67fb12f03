package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.login.BaseLoginViewModel;
import com.lannelio.blisslive.ui.login.LoginActivity;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.main.MsgBoxFragment;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.local.KeyValueData;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.StubServer;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import apiserver.ApiServer;
import app.call.CallNotifier;
import app.call.PreviewVideoManager;
import app.http.HostConfig;

/** The IM session: login through the API and IM stand-ins, the status observer, kick-out and token-error logout. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    ApiServer.Account me;
    Application app;

    @Before
    public void setUp() {
        HostConfig.baseUrl = ApiServer.start();
        // Reset leaves only this account; its password is set so logIn can type it.
        ApiServer.reset();
        me = ApiServer.addUser("Ravi", "1", 27);
        me.password = "secret1";
        app = RuntimeEnvironment.getApplication();
        // The camera and microphone were granted, so the main screen does not ask for them.
        shadowOf(app).grantPermissions(MainActivity.PERMISSIONS);
    }

    Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** From the start: "Log in with account", the account and password typed, then the main screen. */
    MainActivity logIn() throws Exception {
        Activity index = Start.follow(launcher());
        index.findViewById(R.id.ll_AccountLogin).performClick();
        LoginActivity login = (LoginActivity) Start.follow(shadowOf(index).getNextStartedActivity());
        // The account field takes the numeric user id as text.
        login.accountInput.setText(String.valueOf(me.user.userId));
        login.passwordInput.setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        // Login waits on the API and IM answers, so the main screen is started only once they have
        // run.
        Start.settle();
        return (MainActivity) Start.follow(shadowOf(login).getNextStartedActivity());
    }

    /** Lets LogoutHelper's delayed KickOutTask run and checks the login screen it opens and what logout cleared. */
    void loginScreenAfterLogout(MainActivity main) throws Exception {
        Start.settle();
        // Two seconds of main-looper time is enough for the delayed KickOutTask to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("KICK_OUT", false));
        assertTrue(main.isFinishing());
        LoginActivity login = (LoginActivity) Start.follow(next);
        // Logout clears both tokens to empty strings, not null.
        assertEquals("", KeyValueData.getInstance().getLoginToken());
        assertEquals("", KeyValueData.getInstance().getNimToken());
        // The re-login on create finds no IM token: the user stays logged out of IM.
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        // The login screen is prefilled with the account that was logged out.
        assertEquals(String.valueOf(me.user.userId), login.accountInput.getText().toString());
    }

    @Test
    public void passwordLoginLogsIntoApiAndImAndOpensMain() throws Exception {
        MainActivity main = logIn();

        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals(me.token, KeyValueData.getInstance().getLoginToken());
        assertEquals(me.imToken, KeyValueData.getInstance().getNimToken());
        // The messages tab is fragment index 2; its online-status observer must be registered once
        // IM is logged in.
        MsgBoxFragment msgBox = (MsgBoxFragment) main.fragments.get(2);
        assertTrue(StubServer.observers(StubServer.ONLINE_STATUS).contains(msgBox.onlineStatusObserver));
    }

    @Test
    public void lostImLoginComesBackWhenAScreenOpens() throws Exception {
        LoginRe re = ApiServer.signIn(me);
        // Stores a login as if from an earlier session, so the launcher goes straight to the main
        // screen.
        BaseLoginViewModel.saveLoginData(re.accessToken, re.imAccessToken, re.user, true, false);
        MainActivity main = (MainActivity) Start.follow(launcher());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        View bar = main.findViewById(R.id.status_notify_bar);
        TextView label = main.findViewById(R.id.status_desc_label);

        // The IM connection is lost: the status observer shows it on the messages tab.
        NIMClient.getService(AuthService.class).logout();
        Start.settle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(app.getString(R.string.Connection_failed), label.getText().toString());

        // The next screen the user opens logs IM in again, and the bar goes away.
        main.findViewById(R.id.ll_mGift).performClick();
        Start.follow(shadowOf(main).getNextStartedActivity());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void kickOutFromImLogsOutToLoginScreen() throws Exception {
        MainActivity main = logIn();
        CallNotifier notifier = CallNotifier.InstanceHolder.instance;
        PreviewVideoManager preview = PreviewVideoManager.InstanceHolder.instance;
        // These observers are registered while logged in; after the kick-out they must be gone.
        assertTrue(StubServer.observers(StubServer.RECEIVE_MESSAGE).contains(notifier.messageObserver));
        assertTrue(StubServer.observers(StubServer.CUSTOM_NOTIFICATION).contains(preview.commandObserver));
        main.findViewById(R.id.ll_mGift).performClick();
        Activity gifts = Start.follow(shadowOf(main).getNextStartedActivity());

        StubServer.kickOut();

        loginScreenAfterLogout(main);
        // Every open screen finishes, not just the main one.
        assertTrue(gifts.isFinishing());
        assertFalse(StubServer.observers(StubServer.RECEIVE_MESSAGE).contains(notifier.messageObserver));
        assertFalse(StubServer.observers(StubServer.CUSTOM_NOTIFICATION).contains(preview.commandObserver));
        // Logout also stops the heart scheduler and clears it to null.
        assertEquals(null, HeartManager.InstanceHolder.instance.scheduler);
    }

    @Test
    public void tokenErrorFromApiLogsOutToLoginScreen() throws Exception {
        MainActivity main = logIn();
        // The account signs in on another phone: this app's token stops working on the server.
        ApiServer.signIn(me);

        // Back asks the server for a retention offer; the server answers code 1.
        main.onBackPressed();

        loginScreenAfterLogout(main);
    }
}
