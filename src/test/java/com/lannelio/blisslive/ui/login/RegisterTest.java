/*
 * Follows a new user through one-click sign-up from the login index. It picks gender and age,
 * registers into the main screen, sets a password, logs out from the settings, and logs in again
 * with the new password. A second test swaps the server's register route for a failing one and
 * checks the screen stays put. Helpers launch from the start, click and settle, and drag the age
 * wheel by whole rows. Checks read back the API server's account, the stored login token and the
 * IM status.
 */
package com.lannelio.blisslive.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.login_index.LoginIndexActivity;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.one_register.OneRegisterActivity;
import com.lannelio.blisslive.ui.setting.SetPasswordActivity;
import com.lannelio.blisslive.ui.setting.SettingActivity;
import com.lannelio.woodata.entities.UserBean;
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

import java.time.Duration;

import apiserver.ApiServer;
import app.http.HostConfig;

/** One-click sign-up from the login index, then a password, logout and a new login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Before
    public void setUp() {
        HostConfig.baseUrl = ApiServer.start();
        ApiServer.reset();
        StubServer.reset();
    }

    static Activity fromStart() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Start.follow(launcher);
    }

    /** Drags a wheel up by the given number of rows. */
    static void swipeUp(View wheel, int rows) {
        // One row is taken as the wheel's line height; the wheel is handled as a TextView whose
        // text is the selected value.
        float row = ((TextView) wheel).getLineHeight();
        // The down point sits rows plus half a row below the up point. Example: rows 5 and line
        // height 20 put down at y 120 and up at y 10, a drag of 110, which is 5.5 rows.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10 + (rows + 0.5f) * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /**
     * Clicks, settles pending work, and returns the activity so the call can sit inside
     * shadowOf(...).
     */
    static Activity click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        Start.settle();
        return activity;
    }

    @Test
    public void oneClickRegisterOpensMainAndCanLogInAgain() throws Exception {
        Activity index = fromStart();
        assertEquals(LoginIndexActivity.class, index.getClass());
        Activity register = Start.follow(shadowOf(click(index, R.id.tv_one_register)).getNextStartedActivity());
        assertEquals(OneRegisterActivity.class, register.getClass());

        // A man of 30: the age wheel starts at 25.
        register.findViewById(R.id.iv_male).performClick();
        // Five rows up from the starting 25 gives the 30 checked next.
        swipeUp(register.findViewById(R.id.wv_age), 5);
        assertEquals("30", ((TextView) register.findViewById(R.id.wv_age)).getText().toString());
        Intent main = shadowOf(click(register, R.id.tv_register)).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(register.isFinishing());

        UserBean me = KeyValueData.getInstance().getLoginUser();
        // The server account is found by the id saved with the login user, so the checks below are
        // on what the server stored.
        ApiServer.Account account = ApiServer.account(me.userStringId);
        assertEquals(30, account.user.age);
        // Picking the male icon is expected to store gender "1".
        assertEquals("1", account.user.gender);
        assertEquals(account.token, KeyValueData.getInstance().getLoginToken());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());

        // The account screen's "set password", then logout from the settings.
        Activity setPassword = Start.follow(new Intent(register, SetPasswordActivity.class));
        ((EditText) setPassword.findViewById(R.id.et_new_pwd)).setText("newpass1");
        ((EditText) setPassword.findViewById(R.id.et_confirm_pwd)).setText("newpass1");
        click(setPassword, R.id.tv_submit);
        // The new password is checked on the server account.
        assertEquals("newpass1", account.password);
        SettingActivity settings = (SettingActivity) Start.follow(new Intent(register, SettingActivity.class));
        click(settings, R.id.tv_logout);
        // Logout asks for confirmation in a popup whose confirm button is clicked directly.
        settings.settingPopup.popupWindow.getContentView().findViewById(R.id.tv_confirm).performClick();
        // Moves the main looper clock two seconds ahead so delayed work after logout runs before
        // the token check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", KeyValueData.getInstance().getLoginToken());

        // After logout the settings screen has started the account login screen, which is
        // followed.
        Activity login = Start.follow(shadowOf(settings).getNextStartedActivity());
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.et_account)).setText(String.valueOf(me.userId));
        ((EditText) login.findViewById(R.id.et_password)).setText("newpass1");
        Intent again = shadowOf(click(login, R.id.tv_login)).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // The stored token again matches the server account's token.
        assertEquals(account.token, KeyValueData.getInstance().getLoginToken());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    @Test
    public void refusedRegisterShowsFailureAndStays() throws Exception {
        Activity index = fromStart();
        Activity register = Start.follow(shadowOf(click(index, R.id.tv_one_register)).getNextStartedActivity());
        // ROUTES is static, so the real handler is kept and restored in finally to keep the
        // failing route out of later tests.
        ApiServer.Handler real = ApiServer.ROUTES.get("/user/oneRegister");
        // Every register request now throws an ApiError with the FAILED code.
        ApiServer.ROUTES.put("/user/oneRegister", c -> {
            throw new ApiServer.ApiError(ApiServer.FAILED, "register closed");
        });
        try {
            click(register, R.id.tv_register);
        } finally {
            ApiServer.ROUTES.put("/user/oneRegister", real);
        }
        assertEquals(register.getString(R.string.register_failed), ShadowToast.getTextOfLatestToast());
        // A refused register starts nothing and leaves the register screen open.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(register.isFinishing());
    }
}
