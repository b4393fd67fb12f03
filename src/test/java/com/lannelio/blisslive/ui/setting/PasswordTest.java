/*
 * Exercises the password screens reached from Mine, settings and the account screen: changing a
 * password, setting a first one, and the checks each screen makes before it sends. Which screen
 * the password row opens depends on whether the signed-in account has a password, chosen by the
 * argument to mineTabWithPassword or logIn. submit is the shared way in: it fills the fields, taps
 * submit and settles. The tests then read the password held in LoggedIn.me, the latest toast and
 * whether the screen is finishing. One test also logs out and back in to show that the new
 * password is the one accepted.
 */
package com.lannelio.blisslive.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.login.LoginActivity;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.woodata.local.KeyValueData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Change the password (then log in with the new one) and set a first password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types the fields of the password screen (null: the field is left alone) and submits. */
    static void submit(Activity screen, String old, String pw, String confirm) throws Exception {
        // Null skips the old-password field, so the same helper serves the set-password screen,
        // which the tests call with null.
        if (old != null) {
            type(screen, R.id.et_old_pwd, old);
        }
        type(screen, R.id.et_new_pwd, pw);
        type(screen, R.id.et_confirm_pwd, confirm);
        screen.findViewById(R.id.tv_submit).performClick();
        Start.settle();
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        // With a password on the account, the row reads change password and opens
        // ChangePwdActivity.
        SettingActivity settings = (SettingActivity) LoggedIn.open(LoggedIn.mineTabWithPassword("oldpass1"), R.id.ll_settings);
        UserInformationActivity account = (UserInformationActivity) LoggedIn.open(settings, R.id.tv_user_info);
        assertEquals(account.getString(R.string.setting_change_password), ((TextView) account.findViewById(R.id.tv_password)).getText().toString());
        ChangePwdActivity change = (ChangePwdActivity) LoggedIn.open(account, R.id.rl_password);

        submit(change, "oldpass1", "newpass22", "newpass22");
        assertEquals("newpass22", LoggedIn.me.password);
        assertEquals(change.getString(R.string.modify_suc), ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());

        // Log out from the settings, then log in again with the new password.
        settings.findViewById(R.id.tv_logout).performClick();
        settings.settingPopup.popupWindow.getContentView().findViewById(R.id.tv_confirm).performClick();
        // Moves the main looper's clock on by two seconds, so work posted with a delay up to that
        // runs and the login screen is started before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LoginActivity login = (LoginActivity) Start.follow(shadowOf(settings).getNextStartedActivity());
        // The account field takes the numeric user id as text.
        type(login, R.id.et_account, String.valueOf(LoggedIn.me.user.userId));
        type(login, R.id.et_password, "newpass22");
        login.findViewById(R.id.tv_login).performClick();
        Start.settle();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login stores the token held for this user in LoggedIn.me.
        assertEquals(LoggedIn.me.token, KeyValueData.getInstance().getLoginToken());
    }

    @Test
    public void firstPasswordIsSetThenOffersChange() throws Exception {
        SettingActivity settings = (SettingActivity) LoggedIn.open(LoggedIn.mineTabWithPassword(null), R.id.ll_settings);
        UserInformationActivity account = (UserInformationActivity) LoggedIn.open(settings, R.id.tv_user_info);
        assertEquals(account.getString(R.string.setting_set_password), ((TextView) account.findViewById(R.id.tv_password)).getText().toString());
        SetPasswordActivity set = (SetPasswordActivity) LoggedIn.open(account, R.id.rl_password);

        submit(set, null, "firstpw1", "firstpw1");
        assertEquals("firstpw1", LoggedIn.me.password);
        assertTrue(set.isFinishing());
        assertTrue(KeyValueData.getInstance().getIsHasPw());
        // Once a password is set, the same row opens the change screen instead of the set screen.
        assertEquals(ChangePwdActivity.class, LoggedIn.open(account, R.id.rl_password).getClass());
    }

    @Test
    public void changeFieldsAreCheckedBeforeSending() throws Exception {
        LoggedIn.logIn("oldpass1");
        // Signs in without the UI and builds the change screen directly, since only the screen's
        // own checks are under test.
        ChangePwdActivity change = Robolectric.setupActivity(ChangePwdActivity.class);
        submit(change, "", "newpass22", "newpass22");
        assertEquals(change.getString(R.string.pwd_old_empty), ShadowToast.getTextOfLatestToast());
        // Five characters fail the length check while the nine of newpass22 pass it; each failed
        // check shows its own toast, in the order old password, length, then match.
        submit(change, "oldpass1", "short", "short");
        assertEquals(change.getString(R.string.pwd_length), ShadowToast.getTextOfLatestToast());
        submit(change, "oldpass1", "newpass22", "newpass23");
        assertEquals(change.getString(R.string.pwd_not_same), ShadowToast.getTextOfLatestToast());
        assertEquals("oldpass1", LoggedIn.me.password);
        assertFalse(change.isFinishing());
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        LoggedIn.logIn("oldpass1");
        ChangePwdActivity change = Robolectric.setupActivity(ChangePwdActivity.class);
        submit(change, "notmine1", "newpass22", "newpass22");
        // Unlike the checks made on the screen, this refusal is matched as literal text, not as a
        // string resource.
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals("oldpass1", LoggedIn.me.password);
        assertFalse(change.isFinishing());
    }

    @Test
    public void setFieldsAreCheckedBeforeSending() throws Exception {
        LoggedIn.logIn(null);
        SetPasswordActivity set = Robolectric.setupActivity(SetPasswordActivity.class);
        submit(set, null, "short", "short");
        assertEquals(set.getString(R.string.pwd_length), ShadowToast.getTextOfLatestToast());
        submit(set, null, "firstpw1", "firstpw2");
        assertEquals(set.getString(R.string.pwd_not_same), ShadowToast.getTextOfLatestToast());
        // Both failures leave the account with no password at all.
        assertNull(LoggedIn.me.password);
        assertFalse(set.isFinishing());
    }
}
