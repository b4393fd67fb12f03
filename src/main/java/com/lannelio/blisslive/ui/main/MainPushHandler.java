package com.lannelio.blisslive.ui.main;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.lannelio.woodata.entities.ErrorData;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

import app.analytics.Analytics;
import app.base.BindingBase;
import app.push.SignalingPushKeys;

public final class MainPushHandler implements
        e3.a_2,
        s3.b_2,
        Observer<Object>,
        t3.h_2,
        t3.m_2,
        t3.g_2,
        MixPushMessageHandler,
        BindingBase {

    @Override
    public boolean b(Object data, File file, e3.e_2 options) {
        ByteBuffer byteBuffer = (ByteBuffer) data;
        boolean success = false;
        try {
            a4.a_2.b(byteBuffer, file);
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
        }
        return success;
    }

    @Override
    public g3.u_2 e(g3.u_2 buffer, e3.e_2 options) {
        ByteBuffer byteBuffer = ((r3.c_2) buffer.get()).a.a.a.getData().asReadOnlyBuffer();
        // Wraps the backing array only when it can be shared directly
        a4.a_2.b_2 byteBufferPool;
        if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
            byteBufferPool = new a4.a_2.b_2(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
        } else {
            byteBufferPool = null;
        }
        byte[] bytes;
        if (byteBufferPool != null && byteBufferPool.a == 0 && byteBufferPool.b == byteBufferPool.c.length) {
            bytes = byteBuffer.array();
        } else {
            ByteBuffer copy = byteBuffer.asReadOnlyBuffer();
            bytes = new byte[copy.limit()];
            copy.position(0);
            copy.get(bytes);
        }
        return new o3.b_2(bytes);
    }

    public MainPushHandler(RelativeLayout rl_fragment) {
    }

    @Override
    public void onChanged(Object event) {
        ErrorData error = (ErrorData) event;
    }

    public MainPushHandler() {
    }

    @Override
    public void onCleared() {
    }

    public static void reportEvent(long start, long finish, String description) {
        Analytics.Holder.instance.trackEvent(start,finish,description);
    }

    @Override
    public void c(t3.i_2 owner) {
    }

    @Override
    public void f(t3.i_2 owner) {
        owner.onStart();
    }

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        Log.d("G2", "onNotificationMessageClicked payload:" + payload);
        // A signaling push must carry every signaling key
        boolean isSignalingPush = false;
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
        Intent intent = new Intent();
        for (String key : payload.keySet()) {
            Object value = payload.get(key);
            intent.putExtra(key, value == null ? null : value.toString());
        }

        Intent clickIntent = new Intent();
        clickIntent.setClassName(context, "com.picku.pick.android.activity.WelcomeActivity");
        clickIntent.setFlags(268435456);
        clickIntent.putExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", true);
        clickIntent.putExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra", intent.getExtras());
        context.startActivity(clickIntent);
        return true;
    }

    @Override
    public boolean cleanMixPushNotifications(int notificationId) {
        return false;
    }

}
