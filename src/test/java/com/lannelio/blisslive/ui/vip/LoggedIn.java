package com.lannelio.blisslive.ui.vip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.login.BaseLoginViewModel;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.entities.response.PayListRe;

import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.http.HostConfig;

/** Shared set-up of the store tests: a logged-in user with some diamonds, the app started, the Mine tab shown. */
final class LoggedIn {
    static ApiServer.Account me;

    /** The sample goods with Google Pay and a web pay type, the stores' retention words, then the app from its start. */
    static MainActivity mineTab(int diamonds) throws Exception {
        HostConfig.baseUrl = ApiServer.start();
        ApiServer.reset();
        ApiServer.seedSample();
        PayListRe web = new PayListRe();
        web.id = 2;
        web.type = PayListRe.PAY_MAX_TYPE;
        ApiServer.payTypes.add(web);
        ApiServer.retainingWords.put(1, "Wait! Diamonds on sale");
        ApiServer.retainingWords.put(2, "Wait! VIP on sale");
        BillingClient.setNextPurchase(null);
        GoogleApiAvailability.status = ConnectionResult.SUCCESS;
        me = ApiServer.addUser("Tester", "1", 25);
        me.diamonds = diamonds;
        LoginRe re = ApiServer.signIn(me);
        BaseLoginViewModel.saveLoginData(re.accessToken, re.imAccessToken, re.user, re.dataComplete, re.hasPw);
        // Granted before, so the main screen asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = (MainActivity) Start.follow(launcher);
        main.findViewById(R.id.menu_mine).performClick();
        Start.settle();
        return main;
    }

    /** Clicks the view of the Mine tab as the user would and follows the screen it opens. */
    static Activity open(MainActivity main, int viewId) throws Exception {
        main.fragments.get(3).getView().findViewById(viewId).performClick();
        Start.settle();
        return Start.follow(shadowOf(main).getNextStartedActivity());
    }

    /** A Play purchase of the goods whose token the API stand-in accepts. */
    static Purchase validPurchase(String goodsId, String token) throws Exception {
        ApiServer.validPurchaseTokens.add(token);
        return new Purchase("{\"productId\":\"" + goodsId + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":1}", "sig");
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the row at position of the list as the user would. */
    static void clickRow(RecyclerView list, int position) throws Exception {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Start.settle();
    }

    /** Taps the goods row of a store, then the pay type row and the pay button of the pay-type popup. */
    static void buy(Activity store, int goodsRow, int payTypeRow) throws Exception {
        clickRow(store.findViewById(R.id.rv), goodsRow);
        PopupWindow payTypes = latestPopup();
        clickRow(payTypes.getContentView().findViewById(R.id.rv_pay_type), payTypeRow);
        payTypes.getContentView().findViewById(R.id.tv_pay).performClick();
        Start.settle();
    }
}
