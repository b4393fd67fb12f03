/*
 * Checks the main screen: the bottom bar and the fragment behind each tab, and the extra match tab
 * when the server enables matching. It also checks the register guide popup, the retention offer
 * shown on back, and the quick match strip. Server switches such as matchOpen or guided are set
 * before LoggedIn.start() so the screen sees them while starting. The tests then read
 * MainActivity's fields and dialogs directly.
 */
package com.lannelio.blisslive.ui.main;

import static com.lannelio.blisslive.LoggedIn.click;
import static com.lannelio.blisslive.LoggedIn.pass;
import static com.lannelio.blisslive.LoggedIn.popupView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.userinfo.ItInfoActivity;
import com.lannelio.wooui.views.QuickMatchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The main screen, its tabs, back and the popups the server asks for. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void mainScreenShowsItsTabsAndTheBottomBarSwitchesThem() throws Exception {
        LoggedIn.seed();
        MainActivity main = LoggedIn.start();
        // Four tabs without matching; the fragment list index equals the pager position.
        assertEquals(4, main.binding.bottomNav.getChildCount());
        assertTrue(main.fragments.get(0) instanceof IndexFragment);
        assertEquals(0, main.binding.viewPager.getCurrentItem());

        click(main.findViewById(R.id.menu_video));
        assertEquals(1, main.binding.viewPager.getCurrentItem());
        assertTrue(main.fragments.get(1) instanceof VideoFragment);
        click(main.findViewById(R.id.menu_msg));
        assertEquals(2, main.binding.viewPager.getCurrentItem());
        assertTrue(main.fragments.get(2) instanceof MsgBoxFragment);
        click(main.findViewById(R.id.menu_mine));
        assertEquals(3, main.binding.viewPager.getCurrentItem());
        assertTrue(main.fragments.get(3) instanceof MineFragment);
        assertTrue(main.findViewById(R.id.menu_mine).isSelected());
        click(main.findViewById(R.id.menu_index));
        assertEquals(0, main.binding.viewPager.getCurrentItem());
    }

    @Test
    public void matchTabShowsWhenTheServerOpensMatching() throws Exception {
        LoggedIn.seed();
        ApiServer.matchOpen = true;
        MainActivity main = LoggedIn.start();
        assertTrue(main.showExtraTab);
        // With matching open there are five tabs, and the match fragment takes page 2, which
        // messages hold otherwise.
        assertEquals(5, main.binding.bottomNav.getChildCount());
        assertTrue(main.fragments.get(2) instanceof MatchFragment);
        click(main.findViewById(R.id.menu_match));
        assertEquals(2, main.binding.viewPager.getCurrentItem());
        // The price text is the match_price string formatted with the server's matchPrice.
        assertEquals(main.getString(R.string.match_price, ApiServer.matchPrice),
                ((TextView) main.findViewById(R.id.tv_match_price)).getText().toString());
    }

    @Test
    public void registerGuideShowsWhenTheServerGivesOne() throws Exception {
        // An account not yet guided gets the guide popup with the server's title and three items.
        LoggedIn.seed().guided = false;
        MainActivity main = LoggedIn.start();
        assertTrue(main.guideDialog.popup.isShowing());
        assertEquals(ApiServer.registerGuideTitle, main.guideDialog.titleView.getText().toString());
        assertEquals(3, main.guideDialog.adapter.getData().size());
    }

    @Test
    public void noRegisterGuideWhenTheServerHasNone() throws Exception {
        LoggedIn.seed().guided = true;
        MainActivity main = LoggedIn.start();
        assertFalse(main.guideDialog.popup.isShowing());
    }

    @Test
    public void backShowsTheRetentionOfferAndExitSendsTheAppToTheBackground() throws Exception {
        LoggedIn.seed();
        MainActivity main = LoggedIn.start();
        main.onBackPressed();
        // Back shows the retention offer instead of leaving; pass(1) lets pending work run before
        // the popup is read.
        pass(1);
        assertTrue(main.retentionDialog.popup.isShowing());
        // Three online and Ananya as the offered user, matching the three seeded users.
        assertEquals("3 people are online now", main.retentionDialog.contentView.getText().toString());
        assertEquals("Ananya", main.retentionDialog.nameView.getText().toString());
        assertFalse(shadowOf(main).isTaskMovedToBack());

        click(popupView(main, R.id.tv_exit));
        assertFalse(main.retentionDialog.popup.isShowing());
        // Exit closes the offer and moves the task to the back rather than finishing the activity.
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void retentionChatOpensTheOfferedUser() throws Exception {
        LoggedIn.seed();
        MainActivity main = LoggedIn.start();
        main.onBackPressed();
        pass(1);
        click(popupView(main, R.id.tv_goChat));
        assertEquals(ItInfoActivity.class.getName(), LoggedIn.startedScreen(main));
        // Choosing chat opens the offered user's info screen and keeps the app in front.
        assertFalse(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void backAfterTheOfferSendsTheAppToTheBackgroundAtOnce() throws Exception {
        LoggedIn.seed();
        MainActivity main = LoggedIn.start();
        main.onBackPressed();
        pass(1);
        // The offer is dismissed without a choice; the next back moves the task at once and shows
        // no new offer.
        main.retentionDialog.popup.dismiss();
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertNull(popupView(main, R.id.tv_exit));
    }

    @Test
    public void quickMatchKeepsTheHeadsThatWentByHiddenWhenItsListWrapsAround() throws Exception {
        LoggedIn.seed();
        ApiServer.matchOpen = true;
        MainActivity main = LoggedIn.start();
        QuickMatchView quick = main.binding.quickMatchView;
        RecyclerView list = (RecyclerView) quick.binding.recyclerView;
        // The item count before time passes; after pass(10) it must have doubled, and the first
        // two rows, already scrolled past, stay GONE.
        int shown = quick.adapter.getItemCount();
        pass(10);
        assertEquals(2 * shown, quick.adapter.getItemCount());
        assertTrue(list.isShown());
        assertEquals(View.GONE, list.getChildAt(0).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).getVisibility());
    }
}
