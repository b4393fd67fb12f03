package stats;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.log.FileLogger;
import call.signalling.SwCallHelper;

/**
 * Call start, event reports, time formatting, keyboard hiding and the app badge state.
 */
public final class CallManager {
    /** The logged-in user's IM id, from the login response. */
    public static String imId;
    /** Cleared after the launcher badge could not be updated once. */
    public static boolean badgeEnabled = true;
    /** Runs badge updates on the "Badger" thread; made on first use. */
    public static Handler badgeHandler;

    /** Opens the outgoing call screen for the media type, calling the user. */
    public static void startCall(CallType type, UserBean user) {
        // Any type other than VIDEO, including null, opens the audio screen.
        Class<?> screen = type == CallType.VIDEO ? RtcVideoCallActivity.class : RtcAudioCallActivity.class;
        SwCallHelper.InstanceHolder.INSTANCE.startCallActivity(user, false, screen);
    }

    /**
     * Same as startCall.
     */
    public static void start(CallType type, UserBean user) {
        startCall(type, user);
    }

    /** Writes an event of a screen's step to the error log file: code, screen, step and detail. */
    public static void report(int code, String tag, String scene, String detail) {
        // Code 5, scene "join" and detail "timeout" are written as "[5] join: timeout" under the
        // tag.
        FileLogger.logErrorToFile(tag, "[" + code + "] " + scene + ": " + detail);
    }

    /**
     * logEvent, reportError and log all forward to report with no difference.
     */
    public static void logEvent(int code, String tag, String scene, String detail) {
        report(code, tag, scene, detail);
    }

    public static void reportError(int code, String tag, String scene, String detail) {
        report(code, tag, scene, detail);
    }

    public static void log(int code, String tag, String scene, String detail) {
        report(code, tag, scene, detail);
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * A message time for display: the time of day for today, otherwise the date with the time of
     * day unless abbreviated; the year only when it is not this year.
     */
    public static String formatTime(long time, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Day of year is compared only within the same year, so the same date in another year is
        // not taken as today.
        boolean sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        String pattern;
        if (sameYear && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else {
            // Gives "HH:mm" for today and "MM-dd HH:mm" for another day this year. Another year
            // gets "yyyy-MM-dd HH:mm". With abbreviate the time of day is dropped except for
            // today.
            pattern = sameYear ? "MM-dd" : "yyyy-MM-dd";
            if (!abbreviate) {
                pattern += " HH:mm";
            }
        }
        // Uses the device's default time zone and locale. A new formatter is made on each call.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the system service is null, nothing happens.
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
