// Stands in for the Branch SDK's identify-user request (ServerRequestIdentifyUserRequest) under the
// shrunk name the app uses; j is its callback (none when built with two arguments).
package io.branch.referral;

import android.content.Context;

import org.json.JSONException;

public class n_2 extends ServerRequest {
    public Branch.c_2 j;

    public n_2(Context context, String userId) {
        super(context, Defines.RequestPath.IdentifyUser);
        try {
            a.put(Defines.Jsonkey.Identity.getKey(), userId);
        } catch (JSONException e) {
            g = true;
        }
    }
}
