/*
 * Tests linking and unlinking Facebook and Google from the account screen reached through Mine and
 * settings. Before a tap, a test tells the server which token maps to which external user and sets
 * what LoginManager or GoogleSignIn will answer. tapFacebook and tapGoogle then drive the tap and
 * its answer, and the test reads the bindings held in LoggedIn.me, the row label and the latest
 * toast. A tap on a linked row unlinks it, so the same helper both links and unlinks. The answers
 * are set through static calls and are reset after each test.
 */
package com.lannelio.blisslive.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Link and unlink Facebook and Google from Mine -> settings -> account. */
@RunWith(RobolectricTestRunner.class)
public class UserInformationTest {
    /**
     * Setting both answers to null after each test keeps one test's sign-in out of the next, where
     * an unset answer makes the sign-in fail.
     */
    @After
    public void signInStandInsAnswerNoMore() {
        LoginManager.answerWith(null);
        GoogleSignIn.answerWith(null);
    }

    static UserInformationActivity openAccount() throws Exception {
        SettingActivity settings = (SettingActivity) LoggedIn.open(LoggedIn.mineTabWithPassword(null), R.id.ll_settings);
        UserInformationActivity account = (UserInformationActivity) LoggedIn.open(settings, R.id.tv_user_info);
        Start.settle();
        return account;
    }

    static String label(Activity account, int id) {
        return ((TextView) account.findViewById(id)).getText().toString();
    }

    /** Taps the Facebook row; the Facebook stand-in answers on the main looper. */
    static void tapFacebook(UserInformationActivity account) throws Exception {
        account.findViewById(R.id.fl_facebook).performClick();
        // The Facebook answer arrives through the main looper, so the looper is idled before the
        // server work is settled.
        shadowOf(Looper.getMainLooper()).idle();
        Start.settle();
    }

    /** Taps the Google row; a started sign-in screen comes back with its result. */
    static void tapGoogle(UserInformationActivity account) throws Exception {
        account.findViewById(R.id.rl_google).performClick();
        // The Google tap starts a sign-in screen for a result, and the helper hands back RESULT_OK
        // with an empty intent; the null check lets it also serve taps that start no such screen.
        ShadowActivity.IntentForResult signIn = shadowOf(account).getNextStartedActivityForResult();
        if (signIn != null) {
            shadowOf(account).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        }
        Start.settle();
    }

    @Test
    public void facebookIsLinkedThenUnlinked() throws Exception {
        UserInformationActivity account = openAccount();
        assertEquals(account.getString(R.string.link), label(account, R.id.tv_facebook_bind));
        // The server resolves the token fb-token to the Facebook user fb-user, and the login
        // answers with that token.
        ApiServer.facebookTokens.put("fb-token", "fb-user");
        LoginManager.answerWith(new AccessToken("fb-token", "fb-app", "fb-user"));

        tapFacebook(account);
        assertTrue(LoggedIn.me.bindings.contains("facebook"));
        // The server keys the external account as provider name and user id, facebook:fb-user, and
        // maps it to this account.
        assertEquals(LoggedIn.me, ApiServer.externalAccounts.get("facebook:fb-user"));
        assertEquals(account.getString(R.string.unlink), label(account, R.id.tv_facebook_bind));
        assertEquals(account.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());

        // A second tap on the now linked row unlinks it.
        tapFacebook(account);
        assertFalse(LoggedIn.me.bindings.contains("facebook"));
        assertEquals(account.getString(R.string.link), label(account, R.id.tv_facebook_bind));
        assertEquals(account.getString(R.string.unbind_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googleIsLinkedThenUnlinked() throws Exception {
        UserInformationActivity account = openAccount();
        assertEquals(account.getString(R.string.link), label(account, R.id.tv_google_bind));
        ApiServer.googleIdTokens.put("g-token", "g-sub");
        GoogleSignIn.answerWith(new GoogleSignInAccount("g-sub", "g-token", "tester@example.com", "Tester"));

        tapGoogle(account);
        assertTrue(LoggedIn.me.bindings.contains("google"));
        assertEquals(account.getString(R.string.unlink), label(account, R.id.tv_google_bind));

        tapGoogle(account);
        assertFalse(LoggedIn.me.bindings.contains("google"));
        assertEquals(account.getString(R.string.link), label(account, R.id.tv_google_bind));
        assertEquals(account.getString(R.string.unbind_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledSignInsLinkNothing() throws Exception {
        UserInformationActivity account = openAccount();
        // No answer was set, so both sign-ins end without a token and show bind_failed.
        tapFacebook(account);
        assertEquals(account.getString(R.string.bind_failed), ShadowToast.getTextOfLatestToast());
        tapGoogle(account);
        assertEquals(account.getString(R.string.bind_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(LoggedIn.me.bindings.isEmpty());
        assertEquals(account.getString(R.string.link), label(account, R.id.tv_facebook_bind));
        assertEquals(account.getString(R.string.link), label(account, R.id.tv_google_bind));
    }

    @Test
    public void googleAccountOfAnotherUserIsRefused() throws Exception {
        UserInformationActivity account = openAccount();
        ApiServer.Account other = ApiServer.addUser("Other", "1", 30);
        // The Google user is already keyed to another account, so linking it here is refused with
        // the message below and nothing changes.
        ApiServer.externalAccounts.put("google:g-sub", other);
        ApiServer.googleIdTokens.put("g-token", "g-sub");
        GoogleSignIn.answerWith(new GoogleSignInAccount("g-sub", "g-token", "other@example.com", "Other"));

        tapGoogle(account);
        assertEquals("this account is linked to another user", ShadowToast.getTextOfLatestToast());
        assertFalse(LoggedIn.me.bindings.contains("google"));
        assertEquals(account.getString(R.string.link), label(account, R.id.tv_google_bind));
    }
}
