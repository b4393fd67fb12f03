/*
 * Robolectric tests that drive the login index screen's Facebook and Google buttons against a
 * local API server (ApiServer) and an IM stub (StubServer). They then check where the app
 * navigates, which toast shows, which login and IM tokens are stored and what the server recorded.
 * The helpers chain together: avatarStep reaches the avatar screen through index and google, and
 * pickPicture needs that avatar screen. Navigation goes through the shared RegisterTest and Start
 * helpers.
 */
package com.lannelio.blisslive.ui.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.login_index.LoginIndexActivity;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.woodata.local.KeyValueData;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;

import apiserver.ApiServer;
import app.http.HostConfig;

/** Facebook and Google sign-in from the login index, through the backend's third-party login. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {
    /**
     * Runs before every test, so each test starts with reset servers and with both sign-in SDKs
     * answering null.
     */
    @Before
    public void setUp() {
        // ApiServer.start() returns the address the app's HTTP layer must call, so it is assigned
        // before any screen is opened.
        HostConfig.baseUrl = ApiServer.start();
        ApiServer.reset();
        StubServer.reset();
        // A null Facebook answer is what facebookCancelStaysWithMessage relies on, since that test
        // sets no answer of its own.
        LoginManager.answerWith(null);
        GoogleSignIn.answerWith(null);
    }

    /**
     * Opens the app through RegisterTest.fromStart and requires it to land on the login index with
     * both third-party buttons visible, so the cast on return is checked first.
     */
    static LoginIndexActivity index() throws Exception {
        Activity shown = RegisterTest.fromStart();
        assertEquals(LoginIndexActivity.class, shown.getClass());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.ll_facebook).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.ll_google).getVisibility());
        return (LoginIndexActivity) shown;
    }

    /** Taps the Google button and returns from the sign-in screen with the given result. */
    static void google(LoginIndexActivity index, int resultCode) throws Exception {
        // Clicking starts the sign-in activity, which is taken from the shadow and answered with
        // the given result code and an empty Intent, as if that screen had closed.
        RegisterTest.click(index, R.id.ll_google);
        Intent signIn = shadowOf(index).getNextStartedActivity();
        shadowOf(index).receiveResult(signIn, resultCode, new Intent());
        // Lets the work triggered by the result finish before callers assert on toasts or started
        // activities.
        Start.settle();
    }

    @Test
    public void facebookSignsInAKnownAccount() throws Exception {
        // The three entries chain together: the token maps to user id fb-7, and "facebook:fb-7"
        // maps to an existing account, so the server finds a known user and the app skips the
        // profile steps.
        ApiServer.Account account = ApiServer.addUser("Kiran", "1", 31);
        ApiServer.externalAccounts.put("facebook:fb-7", account);
        ApiServer.facebookTokens.put("fb-token", "fb-7");
        LoginManager.answerWith(new AccessToken("fb-token", "app-id", "fb-7"));
        LoginIndexActivity index = index();

        Intent main = shadowOf(RegisterTest.click(index, R.id.ll_facebook)).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(index.isFinishing());
        assertEquals(account.token, KeyValueData.getInstance().getLoginToken());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        // After a successful backend login, no Facebook access token is left as current.
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void facebookTokenTheServerRefusesStaysWithMessage() throws Exception {
        // This token is absent from facebookTokens, so the server refuses it, no account is
        // created and the stored login token stays empty.
        LoginManager.answerWith(new AccessToken("forged-token", "app-id", "fb-9"));
        LoginIndexActivity index = index();
        RegisterTest.click(index, R.id.ll_facebook);

        assertEquals(index.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(index).getNextStartedActivity());
        assertTrue(ApiServer.accounts.isEmpty());
        assertEquals("", KeyValueData.getInstance().getLoginToken());
    }

    @Test
    public void facebookCancelStaysWithMessage() throws Exception {
        // No Facebook answer was set, so the login fails; the button must be enabled again so the
        // user can retry.
        LoginIndexActivity index = index();
        RegisterTest.click(index, R.id.ll_facebook);

        assertEquals(index.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(index.findViewById(R.id.ll_facebook).isEnabled());
        assertNull(shadowOf(index).getNextStartedActivity());
        assertFalse(index.isFinishing());
    }

    @Test
    public void googleCancelStaysWithMessage() throws Exception {
        LoginIndexActivity index = index();
        google(index, Activity.RESULT_CANCELED);

        assertEquals(index.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(index).getNextStartedActivity());
        assertFalse(index.isFinishing());
        assertTrue(ApiServer.accounts.isEmpty());
    }

    /** A Google account new to the server, through age and gender, on the avatar step. */
    static Activity avatarStep() throws Exception {
        // g-42 has no entry in externalAccounts, so the server creates a new account with
        // dataComplete false, and the app opens CompleteUserInfoActivity instead of the main
        // screen.
        ApiServer.googleIdTokens.put("g-token", "g-42");
        GoogleSignIn.answerWith(new GoogleSignInAccount("g-42", "g-token", "asha@example.com", "Asha"));
        LoginIndexActivity index = index();
        google(index, Activity.RESULT_OK);

        Activity complete = Start.follow(shadowOf(index).getNextStartedActivity());
        assertEquals(CompleteUserInfoActivity.class, complete.getClass());
        ApiServer.Account account = ApiServer.externalAccounts.get("google:g-42");
        assertFalse(account.dataComplete);
        complete.findViewById(R.id.iv_female).performClick();
        // Two upward swipes of the age wheel land on 27, the value that confirm must then store in
        // account.user.age.
        RegisterTest.swipeUp(complete.findViewById(R.id.wv_age), 2);
        assertEquals("27", ((TextView) complete.findViewById(R.id.wv_age)).getText().toString());
        Activity avatar = Start.follow(shadowOf(RegisterTest.click(complete, R.id.tv_confirm)).getNextStartedActivity());
        assertEquals(SetAvatarActivity.class, avatar.getClass());
        assertTrue(account.dataComplete);
        assertEquals(27, account.user.age);
        // Tapping the female option is stored on the server as gender "2".
        assertEquals("2", account.user.gender);
        return avatar;
    }

    /** The gallery answers the avatar's picker with a real picture file. */
    static File pickPicture(Activity avatar) throws Exception {
        // Cleared first so that the assertNotNull below proves that tapping the avatar registered
        // a fresh picker listener.
        PictureSelectionConfig.listener = null;
        assertNotNull(shadowOf(RegisterTest.click(avatar, R.id.iv_avatar)).getNextStartedActivity());
        assertNotNull(PictureSelectionConfig.listener);
        // An 8x8 PNG gives the upload real bytes that the test later compares with what the server
        // stored.
        File picture = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        // Calls the registered listener with a single picked item, as the gallery does when the
        // user chooses a picture.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        return picture;
    }

    /** A Google account new to the server: age and gender, then an avatar, then the main screen. */
    @Test
    public void newGoogleAccountCompletesProfileAndAvatar() throws Exception {
        Activity avatar = avatarStep();
        ApiServer.Account account = ApiServer.externalAccounts.get("google:g-42");

        // Upload before a picture is picked is refused.
        assertNull(shadowOf(RegisterTest.click(avatar, R.id.tv_upload)).getNextStartedActivity());
        assertEquals(avatar.getString(R.string.please_select_picture), ShadowToast.getTextOfLatestToast());

        File picture = pickPicture(avatar);
        Intent main = shadowOf(RegisterTest.click(avatar, R.id.tv_upload)).getNextStartedActivity();

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        String icon = account.user.icon;
        // The server keeps uploads by file name, and the icon URL ends with that name after its
        // last '/', so the stored bytes must equal the picture file.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), ApiServer.files.get(icon.substring(icon.lastIndexOf('/') + 1)));
        assertEquals(account.token, KeyValueData.getInstance().getLoginToken());
        assertEquals(account.imToken, KeyValueData.getInstance().getNimToken());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    /** The IM refuses the login that follows the upload: the avatar step stays, with its message. */
    @Test
    public void avatarUploadWhoseImLoginFailsStaysWithMessage() throws Exception {
        Activity avatar = avatarStep();
        // Registers the new user's IM id with the token "revoked", so the IM login that follows a
        // successful upload is refused.
        StubServer.registerAccount(ApiServer.externalAccounts.get("google:g-42").user.imId, "revoked");
        pickPicture(avatar);

        // A failed IM login blocks navigation to the main screen and shows upload_avatar_failed
        // instead.
        assertNull(shadowOf(RegisterTest.click(avatar, R.id.tv_upload)).getNextStartedActivity());
        assertEquals(avatar.getString(R.string.upload_avatar_failed), ShadowToast.getTextOfLatestToast());
    }
}
