/*
 * Handles clicks on mixed push notifications; the LiveData, purchase-consumption and clearing
 * callbacks have empty or cast-only bodies. A clicked push whose payload holds all the checked
 * signaling keys is packed into a Bundle and handed to the welcome activity through a new Intent.
 * Any other payload makes the click handler return false. A static helper forwards page timing to
 * the shared Analytics instance.
 */
package com.lannelio.blisslive.ui.main;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.lannelio.woodata.entities.ErrorData;

import java.util.Map;

import app.analytics.Analytics;
import app.push.SignalingPushKeys;

public final class MainPushHandler implements
        Observer<Object>,
        MixPushMessageHandler,
        ConsumeResponseListener {

    public MainPushHandler(RelativeLayout rl_fragment) {
    }

    @Override
    public void onChanged(Object event) {
        ErrorData error = (ErrorData) event;
    }

    public MainPushHandler() {
    }

    /**
     * The consumption of a verified Play purchase needs no answer.
     */
    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
    }

    public void onCleared() {
    }

    /**
     * Passes the start time, finish time and description unchanged to Analytics trackPage.
     */
    public static void reportEvent(long start, long finish, String description) {
        Analytics.Holder.instance.trackPage(start,finish,description);
    }

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        Log.d("G2", "onNotificationMessageClicked payload:" + payload);
        // A signaling push must carry every signaling key
        boolean isSignalingPush = false;
        // A null payload stays non-signaling; otherwise the first seven entries of
        // SignalingPushKeys.KEYS are each required, and the first missing key ends the check.
        if (payload != null) {
            isSignalingPush = true;
            for (int i = 0; i < 7; i++) {
                String key = SignalingPushKeys.KEYS[i];
                if (!payload.containsKey(key)) {
                    Log.i("SignalingPushHandler", "isSignalingPush !containsKey:" + key);
                    isSignalingPush = false;
                    break;
                }
            }
        }
        if (!isSignalingPush) {
            Log.i("G2", "onNotificationMessageClicked isSignalingPush:false");
            return false;
        }
        Log.d("G2", "onNotificationMessageClicked isSignalingPush:true");
        // This Intent only collects the payload as extras so that getExtras can produce a Bundle
        // for the click Intent; a null value is stored as a null String.
        Intent intent = new Intent();
        for (String key : payload.keySet()) {
            Object value = payload.get(key);
            intent.putExtra(key, value == null ? null : value.toString());
        }

        Intent clickIntent = new Intent();
        clickIntent.setClassName(context, "com.lannelio.blisslive.ui.welcome.WelcomeActivity");
        clickIntent.setFlags(268435456);
        clickIntent.putExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", true);
        clickIntent.putExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra", intent.getExtras());
        // The welcome activity receives a marker extra set to true plus the copied payload Bundle,
        // and returning true reports the click as handled.
        context.startActivity(clickIntent);
        return true;
    }

    @Override
    public boolean cleanMixPushNotifications(int notificationId) {
        return false;
    }

}
