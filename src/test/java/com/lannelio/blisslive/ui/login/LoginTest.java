/*
 * Exercises password login from the launcher with a remembered account: the right password, a
 * wrong one, and empty fields. setUp() resets the local API server and the IM stub, adds one user
 * with a password, and stores that user's id as the default login account. loginWith() follows the
 * launcher and checks the account field is prefilled with that id. It then types the given account
 * and password and clicks login. Results are read from the latest toast, the next started
 * activity, the stored tokens and the IM status.
 */
package com.lannelio.blisslive.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.woodata.local.KeyValueData;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.http.HostConfig;

/** Account and password login, from the start with a remembered account. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    ApiServer.Account user;
    String account;

    @Before
    public void setUp() {
        HostConfig.baseUrl = ApiServer.start();
        // Reset before the user is added, so each test works on a freshly added account.
        ApiServer.reset();
        StubServer.reset();
        user = ApiServer.addUser("Ravi", "1", 28);
        user.password = "secret12";
        user.hasPw = true;
        // The login account is the numeric user id as a string; the same value is remembered as
        // the default account and typed back in.
        account = String.valueOf(user.user.userId);
        KeyValueData.getInstance().setDefaultLoginAccount(account);
    }

    /** The start opens LoginActivity for the remembered account; the given password is typed. */
    LoginActivity loginWith(String typedAccount, String password) throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity shown = Start.follow(launcher);
        assertEquals(LoginActivity.class, shown.getClass());
        EditText accountInput = shown.findViewById(R.id.et_account);
        // The remembered account must already fill the field before anything is typed over it.
        assertEquals(account, accountInput.getText().toString());
        accountInput.setText(typedAccount);
        ((EditText) shown.findViewById(R.id.et_password)).setText(password);
        shown.findViewById(R.id.tv_login).performClick();
        Start.settle();
        return (LoginActivity) shown;
    }

    @Test
    public void rightPasswordLogsInToMain() throws Exception {
        LoginActivity login = loginWith(account, "secret12");

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Success starts MainActivity and finishes the login screen.
        assertTrue(login.isFinishing());
        // Logged in at the API, then at IM, and the session is kept for the next start.
        assertEquals(user.token, KeyValueData.getInstance().getLoginToken());
        assertEquals(user.imToken, KeyValueData.getInstance().getNimToken());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    @Test
    public void wrongPasswordShowsFailureAndStays() throws Exception {
        LoginActivity login = loginWith(account, "wrong-pw");

        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // No token was issued to the account, and the stored login token stays the empty string.
        assertNull(user.token);
        assertEquals("", KeyValueData.getInstance().getLoginToken());
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        LoginActivity login = loginWith("", "secret12");
        // The password is valid here, so only the empty account can cause this toast.
        assertEquals(login.getString(R.string.login_account_empty), ShadowToast.getTextOfLatestToast());

        // The same screen is reused for the second case: a valid account with an empty password.
        login.accountInput.setText(account);
        login.passwordInput.setText("");
        login.findViewById(R.id.tv_login).performClick();
        Start.settle();
        assertEquals(login.getString(R.string.login_password_empty), ShadowToast.getTextOfLatestToast());

        // Neither attempt started a screen or gave the user a token.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(user.token);
    }
}
