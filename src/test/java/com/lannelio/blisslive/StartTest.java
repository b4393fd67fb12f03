/*
 * Drives the app from its launcher intent and checks which screen it settles on. With no stored
 * login account, it expects the login index with its one-click register and agreement views. With
 * a stored account, it expects the account login screen.
 */
package com.lannelio.blisslive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lannelio.blisslive.ui.login.LoginActivity;
import com.lannelio.blisslive.ui.login_index.LoginIndexActivity;
import com.lannelio.woodata.local.KeyValueData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.http.HostConfig;

/** The launcher's path: the splash, then the login screen that fits the stored account. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Starts the local API server and points HostConfig.baseUrl at it before resolving the
     * package's launch intent, so requests made while following the intent go to that server.
     */
    static Intent launcher() {
        HostConfig.baseUrl = ApiServer.start();
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void newUserLandsOnLoginIndex() throws Exception {
        Activity shown = Start.follow(launcher());
        assertEquals(LoginIndexActivity.class, shown.getClass());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_one_register).getVisibility());
        assertTrue(shown.findViewById(R.id.tv_user_agreement).isShown());
    }

    @Test
    public void storedAccountLandsOnAccountLogin() throws Exception {
        // Stored before launcher() runs, so the start already sees a remembered account when it
        // picks the login screen.
        KeyValueData.getInstance().setDefaultLoginAccount("10001");
        Activity shown = Start.follow(launcher());
        assertEquals(LoginActivity.class, shown.getClass());
    }
}
