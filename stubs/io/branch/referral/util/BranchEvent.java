// Stands in for the Branch SDK's BranchEvent with its log-event request (LogRequest); the request
// is queued by Branch.l and never sent.
package io.branch.referral.util;

import android.content.Context;

import io.branch.referral.Defines;
import io.branch.referral.ServerRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class BranchEvent {
    private static final List<String> STANDARD_EVENTS = Arrays.asList("ADD_TO_CART", "ADD_TO_WISHLIST",
            "VIEW_CART", "INITIATE_PURCHASE", "ADD_PAYMENT_INFO", "PURCHASE", "SPEND_CREDITS", "SEARCH",
            "VIEW_ITEM", "VIEW_ITEMS", "RATE", "SHARE", "COMPLETE_REGISTRATION", "COMPLETE_TUTORIAL",
            "ACHIEVE_LEVEL", "UNLOCK_ACHIEVEMENT", "INVITE", "LOGIN", "RESERVE", "SUBSCRIBE", "START_TRIAL");

    public final String eventName;
    /** True for one of Branch's standard event names. */
    public final boolean standard;
    public final JSONObject customData = new JSONObject();
    /** Top-level event properties. */
    public final JSONObject properties = new JSONObject();

    public BranchEvent(String eventName) {
        this.eventName = eventName;
        this.standard = STANDARD_EVENTS.contains(eventName);
    }

    /** The request that logs this event. */
    public class LogRequest extends ServerRequest {
        public LogRequest(Context context, Defines.RequestPath requestPath) {
            super(context, requestPath);
            try {
                a.put(Defines.Jsonkey.Name.getKey(), eventName);
                if (customData.length() > 0) {
                    a.put(Defines.Jsonkey.CustomData.getKey(), new JSONObject(customData.toString()));
                }
                if (properties.length() > 0) {
                    a.put(Defines.Jsonkey.EventData.getKey(), new JSONObject(properties.toString()));
                }
            } catch (JSONException e) {
                g = true;
            }
        }
    }
}
