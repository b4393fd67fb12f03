// Stands in for the Branch SDK's ServerRequest, under the shrunk member names the app calls
// (a = params, c = prefs, g = construct error, static c(Context) = internet permission check).
package io.branch.referral;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONObject;

public abstract class ServerRequest {
    public final Context context;
    public final Defines.RequestPath requestPath;
    /** The request body. */
    public JSONObject a = new JSONObject();
    public final PrefHelper c;
    /** Set when the body could not be built; such a request is not queued. */
    public boolean g;

    protected ServerRequest(Context context, Defines.RequestPath requestPath) {
        this.context = context;
        this.requestPath = requestPath;
        this.c = PrefHelper.getInstance();
    }

    /** Whether the app holds the INTERNET permission. */
    public static boolean c(Context context) {
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }
}
