/*
 * Tests the VIP store and the screens it unlocks. visited() seeds a non-VIP user whose visitors
 * list holds one anchor with one photo. photoOpens follows the visitor row, the profile and the
 * photo, and reports which screen opens. A VIP purchase must make LoggedIn.me a VIP and let the
 * photo open ScanImageActivity. An expired vipUntil must keep the visitors lock, whose unlock
 * button leads to VipActivity. The store's back button shows a retention popup once before it
 * leaves.
 */
package com.lannelio.blisslive.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.userinfo.ItInfoActivity;
import com.lannelio.wooui.ui.ScanImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The VIP store opened from the Mine tab, and the VIP gates of the visitors and profile screens. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    /** A non-VIP user on the Mine tab; an anchor with a photo has visited them. */
    static MainActivity visited() throws Exception {
        MainActivity main = LoggedIn.mineTabWithStores(0);
        // Takes the first seeded server account as the anchor; visitors are stored by
        // userStringId.
        ApiServer.Account anchor = ApiServer.accounts.values().iterator().next();
        anchor.photos.add(ApiServer.baseUrl + "/files/photo1");
        LoggedIn.me.visitors.add(anchor.user.userStringId);
        return main;
    }

    /** Taps the first visitor, then the first photo of their profile; returns the screen the photo opens. */
    static String photoOpens(Activity visitors, int listId) throws Exception {
        LoggedIn.clickRow(visitors.findViewById(listId), 0);
        // Start.follow builds the activity for the intent the visitors screen started, here the
        // visitor's profile.
        ItInfoActivity profile = (ItInfoActivity) Start.follow(shadowOf(visitors).getNextStartedActivity());
        LoggedIn.clickRow(profile.findViewById(R.id.rv_it_photos), 0);
        // Only the class name is returned, so callers compare it with a screen class's getName().
        return shadowOf(profile).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void vipPurchaseOpensTheVipGates() throws Exception {
        MainActivity main = visited();
        BillingClient.setTestProducts(new ProductDetails("vip_30", "inapp", "VIP 30 days", "$3.99", 3990000, "USD"));
        VipActivity store = (VipActivity) LoggedIn.openOnMineTab(main, R.id.ll_vip);
        RecyclerView goods = store.findViewById(R.id.rv);
        // One goods row, whose title and price must match the vip_30 product registered above.
        assertEquals(1, goods.getAdapter().getItemCount());
        View row = goods.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("VIP 30 days", LoggedIn.text(row, R.id.tv_title));
        assertEquals("$3.99", LoggedIn.text(row, R.id.tv_dollar));

        BillingClient.setNextPurchase(LoggedIn.validPurchase("vip_30", "token-vip"));
        LoggedIn.buy(store, 0, 0);
        assertEquals(store.getString(R.string.google_pay_success), ShadowToast.getTextOfLatestToast());
        assertTrue(LoggedIn.me.isVip());
        PopupWindow success = LoggedIn.latestPopup();
        assertTrue(success.isShowing());
        assertEquals(store.getString(R.string.vip_pay_success), LoggedIn.text(success.getContentView(), R.id.tv_info));
        // Closes the success popup through its confirm button before back is pressed.
        success.getContentView().findViewById(R.id.tv_sure).performClick();
        // The first back shows the retention words, the second leaves.
        store.findViewById(R.id.iv_back).performClick();
        store.findViewById(R.id.iv_back).performClick();
        assertTrue(store.isFinishing());

        // After the purchase, the visitors entry opens RecentVisitorsActivity, the list screen,
        // rather than the locked VisitorsActivity.
        RecentVisitorsActivity visitors = (RecentVisitorsActivity) LoggedIn.openOnMineTab(main, R.id.ll_visitors);
        assertEquals(ScanImageActivity.class.getName(), photoOpens(visitors, R.id.rv_visitors));
    }

    @Test
    public void gatesStayClosedWhenVipExpired() throws Exception {
        MainActivity main = visited();
        // One second in the past: a vipUntil before now must count as not VIP, so the entry opens
        // the locked VisitorsActivity.
        LoggedIn.me.vipUntil = System.currentTimeMillis() - 1000;
        VisitorsActivity visitors = (VisitorsActivity) LoggedIn.openOnMineTab(main, R.id.ll_visitors);
        assertTrue(visitors.findViewById(R.id.ll_visitors_lock).isShown());
        visitors.findViewById(R.id.tv_visitors_unlock).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(visitors).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void retentionShowsOnceThenBackLeaves() throws Exception {
        VipActivity store = (VipActivity) LoggedIn.openOnMineTab(LoggedIn.mineTabWithStores(0), R.id.ll_vip);
        // The first back opens the retention popup and keeps the store open.
        store.findViewById(R.id.iv_back).performClick();
        PopupWindow retention = LoggedIn.latestPopup();
        assertTrue(retention.isShowing());
        assertEquals("Wait! VIP on sale", LoggedIn.text(retention.getContentView(), R.id.tv_title));
        assertFalse(store.isFinishing());
        // Dismissing the popup directly, not through a button, still counts as shown, so the
        // second back leaves.
        retention.dismiss();
        store.findViewById(R.id.iv_back).performClick();
        assertTrue(store.isFinishing());
    }
}
