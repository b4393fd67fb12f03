// Stands in for the Branch SDK's logout request (ServerRequestLogout) under the shrunk name the app
// uses; it carries the identity being logged out.
package io.branch.referral;

import android.content.Context;

import org.json.JSONException;

public class p_2 extends ServerRequest {
    public p_2(Context context) {
        super(context, Defines.RequestPath.Logout);
        try {
            a.put(Defines.Jsonkey.Identity.getKey(), c.q("bnc_identity"));
        } catch (JSONException e) {
            g = true;
        }
    }
}
