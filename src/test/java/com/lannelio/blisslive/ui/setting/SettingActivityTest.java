/*
 * Tests the settings screen opened from the Mine tab: rating the app through the star dialog, and
 * logging out through the confirm popup. The rate helper opens the dialog, taps a star and
 * confirms. installStore first makes the store intent resolvable, so the tests can show that four
 * stars start the store while three only close the dialog. Logout is checked through the popup,
 * then the delayed start of the login screen and the emptied login token.
 */
package com.lannelio.blisslive.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.login.LoginActivity;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.woodata.local.KeyValueData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.chat.dialog.CommentDialog;

/** Settings from the Mine tab, rating the app, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    static SettingActivity openSettings() throws Exception {
        MainActivity main = LoggedIn.mineTabWithPassword(null);
        return (SettingActivity) LoggedIn.open(main, R.id.ll_settings);
    }

    /** Opens the rating dialog, taps the given star (1 to 5) and confirms. */
    static CommentDialog rate(SettingActivity settings, int stars) {
        settings.findViewById(R.id.tv_rate).performClick();
        // Runs the queued main-looper work so the dialog fragment is added before it is looked up
        // by its tag, the settings class name.
        shadowOf(Looper.getMainLooper()).idle();
        CommentDialog dialog = (CommentDialog) settings.getSupportFragmentManager().findFragmentByTag(SettingActivity.class.getName());
        RecyclerView starRow = dialog.getView().findViewById(R.id.recyclerView);
        // Stars are the row's children in order, so star n is child n - 1; four stars taps child
        // 3.
        starRow.getChildAt(stars - 1).performClick();
        dialog.getView().findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Registers an activity for this package's market details intent with the shadow package
     * manager, so the screen finds a store to start; without it the intent resolves to nothing.
     */
    static void installStore(SettingActivity settings) {
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + settings.getPackageName()));
        store.setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.android.vending";
        info.activityInfo.name = "Store";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(store, info);
    }

    @Test
    public void fourStarsOpenTheStore() throws Exception {
        SettingActivity settings = openSettings();
        installStore(settings);
        CommentDialog dialog = rate(settings, 4);
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals("market://details?id=" + settings.getPackageName(), started.getDataString());
        assertEquals("com.android.vending", started.getPackage());
        // The confirm also removes the dialog after starting the store.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void threeStarsOnlyCloseTheDialog() throws Exception {
        SettingActivity settings = openSettings();
        installStore(settings);
        CommentDialog dialog = rate(settings, 3);
        // Three stars start nothing, even with a store installed.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(dialog.isAdded());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tv_logout).performClick();
        assertTrue(settings.settingPopup.popupWindow.isShowing());
        settings.settingPopup.popupWindow.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertFalse(settings.settingPopup.popupWindow.isShowing());
        // The login screen is started only after a delay, and two seconds on the looper clock let
        // it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("KICK_OUT", false));
        assertEquals("", KeyValueData.getInstance().getLoginToken());
    }
}
