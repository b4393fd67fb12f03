/*
 * Tests the block list opened from Mine and settings, and unblocking from it. openBlocks creates
 * one server account per given name and adds its id to the blocked set in LoggedIn.me before the
 * list screen opens. The tests then check the rows, the adapter's data, the toast and the blocked
 * set.
 */
package com.lannelio.blisslive.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The block list from Mine -> settings, and unblocking a user. */
@RunWith(RobolectricTestRunner.class)
public class SettingBlocksTest {
    static SettingBlocksActivity openBlocks(String... blockedNames) throws Exception {
        SettingActivity settings = (SettingActivity) LoggedIn.open(LoggedIn.mineTabWithPassword(null), R.id.ll_settings);
        for (String name : blockedNames) {
            // Each name gets a new server account whose string id goes into the blocked set, ahead
            // of the list screen being opened.
            LoggedIn.me.blocks.add(ApiServer.addUser(name, "2", 22).user.userStringId);
        }
        SettingBlocksActivity blocks = (SettingBlocksActivity) LoggedIn.open(settings, R.id.tv_blocks);
        Start.settle();
        return blocks;
    }

    @Test
    public void blockedUserIsListedAndCanBeUnblocked() throws Exception {
        SettingBlocksActivity blocks = openBlocks("Ananya", "Priya");
        RecyclerView list = blocks.findViewById(R.id.rv_blocks);
        // Two names give two rows, with the first name on the first row.
        assertEquals(2, list.getChildCount());
        assertEquals("Ananya", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.tv_unblock).performClick();
        Start.settle();

        assertEquals(1, LoggedIn.me.blocks.size());
        assertEquals("Priya", ApiServer.account(LoggedIn.me.blocks.iterator().next()).user.nickname);
        // Unblocking removes the row's user from both the blocked set and the adapter, and leaves
        // the other user in both.
        assertEquals(1, blocks.adapter.getData().size());
        assertEquals(blocks.getString(R.string.unblock_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noBlockedUsersShowsTheEmptyText() throws Exception {
        SettingBlocksActivity blocks = openBlocks();
        assertEquals(View.VISIBLE, blocks.findViewById(R.id.tv_empty).getVisibility());
        assertTrue(blocks.adapter.getData().isEmpty());
    }
}
