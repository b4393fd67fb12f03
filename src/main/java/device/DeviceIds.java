package device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.lannelio.blisslive.R;

import java.util.UUID;

import app.loader.UserDataLoader;
import app.uikit.UserInfoNotifier;

/**
 * Process-wide ids and IM session state: the app context, the device and advertising ids, the IM
 * account, start-up flags and the chat bubble settings.
 */
public final class DeviceIds {
    /** The application context; set by the Application. */
    public static Context appContext;
    /** Requests go to the test host instead of the app's host. */
    public static boolean useTestServer;
    /** The IM account of the current IM login. */
    public static String account;
    /** The logged-in user's IM id, from the login response. */
    public static String imId;
    /** When set, screens derived from BaseWooActivity hand over to the router's screen and close. */
    public static boolean ready;
    /** Cleared by the splash screen when it is created. */
    public static boolean pendingInit;
    /** Loads the user data of an account after IM login. */
    public static UserDataLoader userDataLoader = new UserDataLoader();
    /**
     * Made eagerly, so the bubble defaults hold until someone changes them.
     */
    public static Config config = new Config();
    private static UserInfoNotifier userInfoNotifier;
    private static String aaid;

    /** Chat bubble backgrounds for received and sent messages. */
    public static final class Config {
        public int receivedBubble = R.drawable.bg_bubble_received;
        public int sentBubble = R.drawable.bg_bubble_sent;
    }

    /** Tells the registered observers which accounts got new user info. */
    public static synchronized UserInfoNotifier getUserInfoNotifier() {
        if (userInfoNotifier == null) {
            userInfoNotifier = new UserInfoNotifier();
        }
        return userInfoNotifier;
    }

    /**
     * The install's advertising id: made once and kept in the preferences; empty before the
     * context is set.
     */
    public static synchronized String getAaid() {
        if (aaid == null) {
            if (appContext == null) {
                // The empty result is not cached, so the first call after appContext is set reads
                // or makes the id.
                return "";
            }
            SharedPreferences prefs = appContext.getSharedPreferences("device_ids", Context.MODE_PRIVATE);
            // Read once per process; the field keeps it after that.
            aaid = prefs.getString("aaid", null);
            if (aaid == null) {
                // A random UUID, so a reinstall or cleared app data gives a new id.
                aaid = UUID.randomUUID().toString();
                // apply() writes in the background; this process keeps using the field whether or
                // not the write has landed.
                prefs.edit().putString("aaid", aaid).apply();
            }
        }
        return aaid;
    }

    /** The Android id of the device; empty before the context is set. */
    public static String getDeviceId() {
        // Not cached and not synchronized; every call queries Settings again.
        if (appContext == null) {
            return "";
        }
        String id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never returns null.
        return id == null ? "" : id;
    }
}
