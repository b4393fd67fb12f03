/*
 * Tests the diamond store end to end. openStore logs in with a given balance, registers one Play
 * product, diamond_100 at $0.99, in the test BillingClient, and opens the store from the Mine tab.
 * LoggedIn.buy takes a goods row and a pay-type row. Google Pay results come from
 * BillingClient.setNextPurchase, and web pay opens an order page served by ApiServer. Each test
 * then checks the toast, the latest popup, and the balance in LoggedIn.me and in the store's
 * tv_diamond text.
 */
package com.lannelio.blisslive.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.webview.HtmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The diamond store opened from the Mine tab: goods, pay types, Google Pay and web pay. */
@RunWith(RobolectricTestRunner.class)
public class DiamondActivityTest {

    static DiamondActivity openStore(int diamonds) throws Exception {
        MainActivity main = LoggedIn.mineTabWithStores(diamonds);
        BillingClient.setTestProducts(new ProductDetails("diamond_100", "inapp", "100 diamonds", "$0.99", 990000, "USD"));
        return (DiamondActivity) LoggedIn.openOnMineTab(main, R.id.ll_diamond);
    }

    @Test
    public void googlePayUnpaidShowsFailureAndKeepsBalance() throws Exception {
        DiamondActivity store = openStore(50);
        RecyclerView goods = store.findViewById(R.id.rv);
        // Three goods rows appear although only one Play product is registered.
        assertEquals(3, goods.getAdapter().getItemCount());
        assertEquals("$0.99", LoggedIn.text(goods.findViewHolderForAdapterPosition(0).itemView, R.id.tv_price));
        assertEquals("50", LoggedIn.text(store.getWindow().getDecorView(), R.id.tv_diamond));

        // Tapping a goods row opens the pay-type popup, which lists the server's two pay types.
        LoggedIn.clickRow(goods, 0);
        PopupWindow payTypes = LoggedIn.latestPopup();
        assertTrue(payTypes.isShowing());
        RecyclerView types = payTypes.getContentView().findViewById(R.id.rv_pay_type);
        assertEquals(2, types.getAdapter().getItemCount());
        // Row 0 is Google Pay. No purchase is queued with setNextPurchase, so the billing flow is
        // expected to end unpaid.
        LoggedIn.clickRow(types, 0);
        payTypes.getContentView().findViewById(R.id.tv_pay).performClick();
        // Lets the billing callbacks run before the toast and popup are read.
        Start.settle();

        assertEquals(store.getString(R.string.google_pay_failed), ShadowToast.getTextOfLatestToast());
        PopupWindow result = LoggedIn.latestPopup();
        assertTrue(result.isShowing());
        assertEquals(store.getString(R.string.pay_result_title), LoggedIn.text(result.getContentView(), R.id.tv_title));
        // The balance is checked both in LoggedIn.me and on screen, so neither may change after a
        // failed payment.
        assertEquals(50, LoggedIn.me.diamonds);
        assertEquals("50", LoggedIn.text(store.getWindow().getDecorView(), R.id.tv_diamond));
    }

    @Test
    public void googlePayPurchaseIsVerifiedAndCredited() throws Exception {
        DiamondActivity store = openStore(50);
        // Queues the purchase the billing client returns next. validPurchase builds one the server
        // accepts, so 50 + 100 gives the 150 checked below.
        BillingClient.setNextPurchase(LoggedIn.validPurchase("diamond_100", "token-100"));
        LoggedIn.buy(store, 0, 0);

        assertEquals(store.getString(R.string.google_pay_success), ShadowToast.getTextOfLatestToast());
        assertEquals(150, LoggedIn.me.diamonds);
        View shown = LoggedIn.latestPopup().getContentView();
        assertEquals("You bought 100 diamonds", LoggedIn.text(shown, R.id.tv_amount));
        assertEquals("Balance: 150 diamonds", LoggedIn.text(shown, R.id.tv_balance));
    }

    @Test
    public void webPayOpensOrderPageAndBackShowsRetention() throws Exception {
        DiamondActivity store = openStore(0);
        // Goods row 1, which the order shows to be diamond_500, paired with pay type row 1, the
        // web pay option.
        LoggedIn.buy(store, 1, 1);

        Intent page = shadowOf(store).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        // Takes the first entry of ApiServer.orders as the order the web pay request created.
        ApiServer.Order order = ApiServer.orders.values().iterator().next();
        assertEquals("diamond_500", order.goodsId);
        HtmlActivity html = (HtmlActivity) Start.follow(page);
        // The page's WebView must load the server's pay URL for that order id.
        assertEquals(ApiServer.baseUrl + "/pay/" + order.orderId,
                shadowOf((WebView) html.findViewById(R.id.web_view)).getLastLoadedUrl());
        html.onBackPressed();
        assertTrue(html.isFinishing());

        // With a balance of 0, back shows the retention popup instead of leaving; with 50,
        // backWithDiamondsClosesWithoutRetention shows none.
        store.findViewById(R.id.iv_back).performClick();
        PopupWindow retention = LoggedIn.latestPopup();
        assertTrue(retention.isShowing());
        assertEquals("Wait! Diamonds on sale", LoggedIn.text(retention.getContentView(), R.id.tv_title));
        assertFalse(store.isFinishing());
        // Its leave button closes the store.
        retention.getContentView().findViewById(R.id.tv_back).performClick();
        assertTrue(store.isFinishing());
        assertEquals(0, LoggedIn.me.diamonds);
    }

    @Test
    public void backWithDiamondsClosesWithoutRetention() throws Exception {
        DiamondActivity store = openStore(50);
        // Keeps the popup shown before back, so that assertSame can prove back opened no new one.
        PopupWindow before = LoggedIn.latestPopup();
        store.findViewById(R.id.iv_back).performClick();
        assertTrue(store.isFinishing());
        assertSame(before, LoggedIn.latestPopup());
    }

    @Test
    public void onlyGooglePayGoesStraightToBilling() throws Exception {
        MainActivity main = LoggedIn.mineTabWithStores(50);
        // Removes the second pay type so only Google Pay is left; the store must then bill at once
        // without showing the pay-type popup.
        ApiServer.payTypes.remove(1);
        BillingClient.setTestProducts(new ProductDetails("diamond_500", "inapp", "500 diamonds", "$4.99", 4990000, "USD"));
        DiamondActivity store = (DiamondActivity) LoggedIn.openOnMineTab(main, R.id.ll_diamond);
        BillingClient.setNextPurchase(LoggedIn.validPurchase("diamond_500", "token-500"));
        // Row 1 is diamond_500, which now has a Play product, so 50 + 500 gives 550.
        LoggedIn.clickRow(store.findViewById(R.id.rv), 1);

        assertFalse(store.goodsPresenter.popupWindow.isShowing());
        assertEquals(550, LoggedIn.me.diamonds);
        assertEquals("Balance: 550 diamonds", LoggedIn.text(LoggedIn.latestPopup().getContentView(), R.id.tv_balance));
    }

    @Test
    public void purchaseTheServerRejectsIsNotCredited() throws Exception {
        DiamondActivity store = openStore(50);
        // A purchase with token "forged" and signature "sig", not made by validPurchase, which the
        // server must refuse to credit.
        BillingClient.setNextPurchase(new Purchase("{\"productId\":\"diamond_100\",\"purchaseToken\":\"forged\"}", "sig"));
        // Clears earlier toasts so that assertNull below proves this purchase showed none.
        ShadowToast.reset();
        LoggedIn.buy(store, 0, 0);

        assertEquals(50, LoggedIn.me.diamonds);
        assertNull(ShadowToast.getTextOfLatestToast());
        // The last popup shown is the pay-type one: no success dialog.
        assertNull(LoggedIn.latestPopup().getContentView().findViewById(R.id.tv_balance));
    }

    @Test
    public void goodsUnknownToPlayOrNoPlayServicesFail() throws Exception {
        DiamondActivity store = openStore(50);
        // Goods row 2 has no Play product registered by openStore, so Google Pay must fail.
        LoggedIn.buy(store, 2, 0);
        assertEquals(store.getString(R.string.google_pay_failed), ShadowToast.getTextOfLatestToast());

        // The test GoogleApiAvailability now reports Play services missing, and buying row 0 must
        // give the unavailable message instead.
        GoogleApiAvailability.status = ConnectionResult.SERVICE_MISSING;
        LoggedIn.buy(store, 0, 0);
        assertEquals(store.getString(R.string.google_pay_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(50, LoggedIn.me.diamonds);
    }
}
