// Stands in for the Branch SDK's Branch (io.branch.sdk.android:library), under the shrunk member
// names the app calls. No Branch server is reached: the session, identity and install params live
// in memory, and requests handed to l() are queued and never sent.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Branch {
    static final String TAG = "BranchSDK";

    /** The instance made by getAutoInstance; null before it. */
    public static Branch B;

    /** Stored values: bnc_identity, bnc_install_params, bnc_session_params. */
    public final PrefHelper b;
    /** The application context. */
    public final Context d;
    /** Requests handed to l(), in order; nothing sends them. */
    public final List<ServerRequest> requestQueue = new ArrayList<>();

    private Branch(Context context) {
        this.d = context;
        this.b = PrefHelper.getInstance();
    }

    /** Creates the instance on first call; the Application calls it once. */
    public static synchronized Branch getAutoInstance(Context context) {
        if (B == null) {
            B = new Branch(context.getApplicationContext());
        }
        return B;
    }

    /** The instance, or null when getAutoInstance has not run. */
    public static Branch j() {
        return B;
    }

    /** Takes a request: it is queued, not sent. */
    public void l(ServerRequest request) {
        requestQueue.add(request);
    }

    /** Turns a stored params string into JSON; an absent or unreadable value gives an empty object. */
    public static JSONObject g(String params) {
        if (params == null || params.equals(PrefHelper.NO_STRING_VALUE)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(params);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Starts a session: the link data (if any) becomes the session params; the first session's are kept as install params. */
    void initSession(e_2 builder) {
        JSONObject params = new JSONObject();
        boolean firstSession = b.q("bnc_install_params").equals(PrefHelper.NO_STRING_VALUE);
        try {
            params.put("+is_first_session", firstSession);
            // This is always false here because no link is resolved. The library sets it true when
            // a Branch link opened the app.
            params.put("+clicked_branch_link", false);
            if (builder.c != null) {
                params.put("~referring_link", builder.c.toString());
            }
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        b.x("bnc_session_params", params.toString());
        if (firstSession) {
            b.x("bnc_install_params", params.toString());
        }
        final c_2 listener = builder.a;
        if (listener != null) {
            final JSONObject referringParams = params;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitFinished(referringParams);
                }
            });
        }
    }

    /** Session listener (the SDK's BranchReferralInitListener). */
    public interface c_2 {
        default void onInitFinished(JSONObject referringParams) {
        }
    }

    /** Session builder (the SDK's InitSessionBuilder): a = listener, c = link data, d = re-initialising. */
    public static class e_2 {
        public final Activity activity;
        public c_2 a;
        public Uri c;
        public boolean d;

        public e_2(Activity activity) {
            this.activity = activity;
        }

        /** init(): starts the session on the instance. */
        public void a() {
            if (B == null) {
                Log.e(TAG, "Branch is not set up: call Branch.getAutoInstance in the Application first.");
                return;
            }
            B.initSession(this);
        }
    }
}
