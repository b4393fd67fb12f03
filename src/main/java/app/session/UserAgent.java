package app.session;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The user agent the app passes to its web pages: app package and version, Android release and
 * device model.
 */
public final class UserAgent {
    public static String get(Application application) {
        String version;
        try {
            version = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info the agent keeps its form, with version 0.0.
            version = "0.0";
        }
        // The result has the form package/version (Android release; model).
        return application.getPackageName() + "/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
