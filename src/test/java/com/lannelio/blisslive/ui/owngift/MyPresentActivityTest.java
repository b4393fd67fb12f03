/*
 * One Robolectric test of the gifts screen opened from the Mine tab. Gift counts are put on my
 * server account before the screen opens. The test checks that the received page comes first and
 * shows a count of one. Tapping the sent label moves the pager to page 1, which shows a count of
 * two, and tapping the received label moves it back to page 0.
 */
package com.lannelio.blisslive.ui.owngift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.viewpager.widget.ViewPager;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My gifts, from the Mine tab: what I received and what I sent, on two tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyPresentActivityTest {
    @Test
    public void receivedAndSentTabs() throws Exception {
        MainActivity main = LoggedIn.start(0, false);
        // The maps go from gift id to count: one of gift 3 received and two of gift 1 sent. The
        // pages show these counts as "x1" and "x2".
        LoggedIn.me.giftsReceived.put(3L, 1);
        LoggedIn.me.giftsSent.put(1L, 2);
        MyPresentActivity presents = (MyPresentActivity) LoggedIn.open(main, LoggedIn.mineTab(main), R.id.ll_mGift);
        ViewPager pager = presents.findViewById(R.id.vp_present);
        // The screen opens on the received page.
        assertEquals(0, pager.getCurrentItem());
        assertNotNull(LoggedIn.find(pager.getChildAt(0), "x1"));
        assertEquals(1, presents.sentAdapter.getItemCount());

        // Start.settle runs pending work, so the pager has moved before its position is read.
        presents.findViewById(R.id.tv_present_sent).performClick();
        Start.settle();
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(LoggedIn.find(pager, "x2"));
        presents.findViewById(R.id.tv_present_received).performClick();
        Start.settle();
        assertEquals(0, pager.getCurrentItem());
    }
}
