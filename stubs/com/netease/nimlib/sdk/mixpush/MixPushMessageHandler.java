// Stand-in for the NIM SDK class com.netease.nimlib.sdk.mixpush.MixPushMessageHandler (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

/** The app's hook into taps on offline pushes; registered with NIMPushClient.registerMixPushMessageHandler. */
public interface MixPushMessageHandler {
    /** Returns true when the app handled the tap itself. */
    boolean onNotificationClicked(Context context, Map<String, String> payload);

    /** Returns true when the app removed the notification itself. */
    boolean cleanMixPushNotifications(int pushType);
}
