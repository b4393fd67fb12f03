/*
 * Robolectric tests of the rating screen shown after a call. rateAnanya opens it with the same
 * extras a call screen sends, and tap clicks a tag by its text. The first test gives five stars
 * and two tags and checks what the server stored, the toast and that the screen closes. The second
 * shows that both a score and a tag are required, and that a low score shows a different tag list.
 */
package com.lannelio.blisslive.ui.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import apiserver.ApiServer;

/** Rating the other user when a call ends: stars, then tags that fit them. */
@RunWith(RobolectricTestRunner.class)
public class RateActivityTest {
    /**
     * Set by rateAnanya so the tests can look up stored ratings by this user's id.
     */
    ApiServer.Account ananya;

    /** The screen as a call screen opens it when its call with Ananya ends. */
    RateActivity rateAnanya() throws Exception {
        MainActivity main = LoggedIn.start(0, false);
        ananya = LoggedIn.anchor("Ananya");
        // Opens the screen with the implicit action, with intent_key_chat set to 1 and Ananya's IM
        // id as the other user.
        main.startActivity(new Intent("com.lannelio.blisslive.rate").putExtra("intent_key_chat", 1).putExtra("intent_key_user_im_id", ananya.user.imId));
        return (RateActivity) LoggedIn.next(main);
    }

    static void tap(RateActivity rate, String tag) throws Exception {
        // Clicks the row of the tag list that shows this text.
        LoggedIn.clickRow(rate.findViewById(R.id.rv_rate_tags), tag);
    }

    @Test
    public void starsAndTagsReachTheServer() throws Exception {
        RateActivity rate = rateAnanya();
        assertEquals("Ananya", ((TextView) rate.findViewById(R.id.tv_rate_name)).getText().toString());
        rate.findViewById(R.id.iv_star_5).performClick();
        Start.settle();
        // With five stars the list offers Sweet and Beautiful. Choosing both and submitting sends
        // the score and the tags.
        tap(rate, "Sweet");
        tap(rate, "Beautiful");
        rate.findViewById(R.id.tv_rate_submit).performClick();
        Start.settle();
        assertEquals(Integer.valueOf(5), LoggedIn.me.ratings.get(ananya.user.userStringId));
        // The server keeps the chosen tags as id strings, here "1" and "3", under Ananya's id.
        assertEquals(Arrays.asList("1", "3"), LoggedIn.me.ratingTags.get(ananya.user.userStringId));
        assertEquals("Thanks for your rating", ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isFinishing());
    }

    @Test
    public void aScoreAndATagAreNeededAndLowScoresGetTheOtherTags() throws Exception {
        RateActivity rate = rateAnanya();
        // Submitting with no star only shows a toast.
        rate.findViewById(R.id.tv_rate_submit).performClick();
        assertEquals("Please choose a score", ShadowToast.getTextOfLatestToast());

        // Two stars switch the tag list to the low-score tags: Boring is offered and Sweet is not.
        rate.findViewById(R.id.iv_star_2).performClick();
        Start.settle();
        assertNotNull(LoggedIn.find(rate.findViewById(R.id.rv_rate_tags), "Boring"));
        assertNull(LoggedIn.find(rate.findViewById(R.id.rv_rate_tags), "Sweet"));
        rate.findViewById(R.id.tv_rate_submit).performClick();
        assertEquals("Please choose at least one tag", ShadowToast.getTextOfLatestToast());
        // While validation fails nothing reaches the server, so no rating is stored.
        assertFalse(LoggedIn.me.ratings.containsKey(ananya.user.userStringId));

        // A tag tapped again is unchosen.
        tap(rate, "Rude");
        tap(rate, "Rude");
        // Rude was chosen and then unchosen, so no tag is chosen: submit fails again and the
        // screen stays open.
        rate.findViewById(R.id.tv_rate_submit).performClick();
        assertEquals("Please choose at least one tag", ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing());
    }
}
