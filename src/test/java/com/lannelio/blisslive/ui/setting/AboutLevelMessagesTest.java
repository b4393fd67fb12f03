/*
 * Robolectric tests of the screens under settings and the Mine tab. The about screen's two links
 * must load fixed URLs in HtmlActivity's WebView. The level screen must show the level and
 * progress for 600 points, with one table row per entry of ApiServer.levelBottoms. The system
 * message list must show messages with markup rendered as plain text, mark them read, show an
 * empty text when there are none, and offer a retry when the first page fails.
 */
package com.lannelio.blisslive.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.webview.HtmlActivity;
import com.lannelio.blisslive.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.http.HostConfig;

/** About (agreement and privacy pages), my level and system messages. */
@RunWith(RobolectricTestRunner.class)
public class AboutLevelMessagesTest {
    /**
     * Clicks the given view in the about screen to open HtmlActivity and returns the URL its
     * WebView last loaded, as recorded by Robolectric's shadow.
     */
    static String pageOpenedBy(AboutActivity about, int id) throws Exception {
        HtmlActivity page = (HtmlActivity) LoggedIn.open(about, id);
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void aboutOpensAgreementAndPrivacyPages() throws Exception {
        SettingActivity settings = (SettingActivity) LoggedIn.open(LoggedIn.mineTabWithPassword(null), R.id.ll_settings);
        AboutActivity about = (AboutActivity) LoggedIn.open(settings, R.id.tv_about);
        // Each link must load its own fixed page.
        assertEquals("https://cdn.docs-host.example/app/user_agreement.html", pageOpenedBy(about, R.id.tv_user_agreement));
        assertEquals("https://cdn.example/privacy_policy.html", pageOpenedBy(about, R.id.tv_privacy_policy));
    }

    @Test
    public void myLevelShowsLevelProgressAndTable() throws Exception {
        MainActivity main = LoggedIn.mineTabWithPassword(null);
        LoggedIn.me.integral = 600; // level 2 starts at 500, level 3 at 2000
        MyLevelActivity level = (MyLevelActivity) LoggedIn.open(main, R.id.ll_myLevel);
        // 600 points fall between level 2 at 500 and level 3 at 2000, so the label reads Lv.2 and
        // the bar's progress is 6.
        assertEquals("Lv.2", ((TextView) level.findViewById(R.id.tv_level)).getText().toString());
        assertEquals(6, ((ProgressBar) level.findViewById(R.id.pb_level)).getProgress());
        // The table has one row per entry of ApiServer.levelBottoms. Row 2 starts at 500 points.
        assertEquals(ApiServer.levelBottoms.length, level.adapter.getData().size());
        assertEquals(500, level.adapter.getData().get(2).levelBottom);
    }

    @Test
    public void systemMessagesAreShownAndRead() throws Exception {
        MainActivity main = LoggedIn.mineTabWithPassword(null);
        // Two messages are added before the screen opens. The list shows the later one, Gift,
        // first, and shows the Welcome markup as plain text.
        ApiServer.addSystemMsg(LoggedIn.me, "Welcome", "Welcome to <b>BlissLive</b>");
        ApiServer.addSystemMsg(LoggedIn.me, "Gift", "You received a rose");
        SystemMsgActivity messages = (SystemMsgActivity) LoggedIn.open(main, R.id.rl_notify);
        RecyclerView list = messages.findViewById(R.id.rv_msg);
        assertEquals(View.VISIBLE, list.getVisibility());
        // getChildCount counts the laid-out rows, so both messages must be on screen.
        assertEquals(2, list.getChildCount());
        assertEquals("You received a rose", ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("Welcome to BlissLive", ((TextView) list.getChildAt(1).findViewById(R.id.tv_msg)).getText().toString());
        // Opening the list marks the first stored message as read on the server.
        assertTrue(LoggedIn.me.systemMsgs.get(0).read);
    }

    @Test
    public void noMessagesShowsTheEmptyText() throws Exception {
        LoggedIn.logIn(null);
        // The screen is opened directly rather than from the Mine tab; the account has no
        // messages.
        SystemMsgActivity messages = Robolectric.setupActivity(SystemMsgActivity.class);
        Start.settle();
        assertEquals(View.VISIBLE, messages.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, messages.findViewById(R.id.rv_msg).getVisibility());
    }

    @Test
    public void failedFirstPageOffersRetry() throws Exception {
        LoggedIn.logIn(null);
        ApiServer.addSystemMsg(LoggedIn.me, "Welcome", "Welcome aboard");
        // The server is stopped after a message is added, so the first page fails and the retry
        // text shows.
        ApiServer.stop();
        SystemMsgActivity messages = Robolectric.setupActivity(SystemMsgActivity.class);
        Start.settle();
        assertEquals(View.VISIBLE, messages.findViewById(R.id.tv_retry).getVisibility());

        // ApiServer.start returns the new base URL, and HostConfig.baseUrl must point at it before
        // the retry. Tapping retry then hides the retry text and loads the one message.
        HostConfig.baseUrl = ApiServer.start();
        messages.findViewById(R.id.tv_retry).performClick();
        Start.settle();
        assertEquals(View.GONE, messages.findViewById(R.id.tv_retry).getVisibility());
        assertEquals(1, messages.adapter.getData().size());
    }
}
