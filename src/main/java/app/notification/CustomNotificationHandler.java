package app.notification;

import android.app.Activity;

import com.lannelio.woochat.chat.activitys.P2PMessageActivity;

import org.json.JSONObject;

import app.session2.ActivityTracker;

/**
 * Custom notifications between chat partners, by their id. 1001: the partner is typing; the chat
 * in front shows it for data.showTime seconds.
 */
public final class CustomNotificationHandler {

    public static void handleNotification(int id, JSONObject data) {
        if (id != 1001) {
            return;
        }
        ActivityTracker tracker = ActivityTracker.instance;
        // With no tracked activity there is no screen to show typing in.
        if (tracker == null || tracker.activities.isEmpty()) {
            return;
        }
        // Only the activity in front reacts. A chat lying under another screen gets nothing.
        Activity top = tracker.activities.getLast();
        // showTime falls back to 3 seconds when the data lacks it.
        if (top instanceof P2PMessageActivity) {
            ((P2PMessageActivity) top).showTyping(data.optInt("showTime", 3));
        }
    }
}
