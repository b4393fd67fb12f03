package com.lannelio.blisslive.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.login.BaseLoginViewModel;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.welcome.WelcomeActivity;
import com.lannelio.woodata.entities.response.LoginRe;
import com.netease.nimlib.sdk.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import apiserver.ApiServer;
import app.http.HostConfig;

/**
 * Shared set-up of the settings tests: a logged-in user, the app run from its start to the main
 * screen (kept as a controller, so a test can bring it back to the front), the Mine tab shown.
 */
final class LoggedIn {
    static ApiServer.Account me;
    static ActivityController<MainActivity> main;

    /** Signs a fresh user in as the app's login stores it (password null: none set yet). */
    static ApiServer.Account logIn(String password) {
        HostConfig.baseUrl = ApiServer.start();
        ApiServer.reset();
        StubServer.reset();
        me = ApiServer.addUser("Tester", "1", 25);
        me.password = password;
        me.hasPw = password != null;
        LoginRe re = ApiServer.signIn(me);
        BaseLoginViewModel.saveLoginData(re.accessToken, re.imAccessToken, re.user, re.dataComplete, re.hasPw);
        // The camera and microphone were granted before, so the main screen asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        return me;
    }

    /** Logs in, starts the app from its launcher through the splash and opens the Mine tab. */
    static MainActivity mineTab(String password) throws Exception {
        logIn(password);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Start.settle();
        Intent toMain = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        Start.settle();
        main.get().findViewById(R.id.menu_mine).performClick();
        Start.settle();
        return main.get();
    }

    /** Clicks the view as the user would and follows the screen it opens. */
    static Activity open(Activity from, int viewId) throws Exception {
        from.findViewById(viewId).performClick();
        return Start.follow(shadowOf(from).getNextStartedActivity());
    }

    /** The main screen comes back to the front, as when the screen above it closes. */
    static void backToMain() throws Exception {
        main.pause().resume();
        Start.settle();
    }
}
