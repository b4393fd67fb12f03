// Stand-in for the NIM SDK class com.netease.nimlib.sdk.mixpush.MixPushService (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

public class MixPushService {
    /** The extra that carries the NIM payload of an FCM notification (see StubServer.fcmIntent). */
    public static final String FCM_PAYLOAD = "com.netease.nimlib.mixpush.fcm.payload";

    public boolean isFCMIntent(Intent intent) {
        return intent != null && intent.hasExtra(FCM_PAYLOAD);
    }

    public String parseFCMPayload(Intent intent) {
        return intent == null ? null : intent.getStringExtra(FCM_PAYLOAD);
    }
}
