/*
 * Logs a named analytics event through the io.branch library. trackEvent uses the content string
 * as the event name, as a custom data key and value, and as the description property. It then
 * submits a log request that carries the app field.
 */
package app.session;

import android.app.Application;

import io.branch.referral.util.BranchEvent;

import io.branch.referral.Branch;
import io.branch.referral.Defines;

import org.json.JSONException;

public final class BranchEventTracker {
    /**
     * Must be set by the caller before tracking, because it is passed into every log request.
     */
    public Application app;

    public static final class InstanceHolder {
        public static BranchEventTracker instance = new BranchEventTracker();
    }

    public void trackEvent(String content){
        BranchEvent branchEvent = new BranchEvent(content);
        // A JSON failure here is only printed, so the description and the request still go ahead.
        try {
            branchEvent.customData.put(content, content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String key = Defines.Jsonkey.Description.getKey();
        try {
            branchEvent.properties.put(key, content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //记录
        Defines.RequestPath requestPath = branchEvent.standard ? Defines.RequestPath.TrackStandardEvent : Defines.RequestPath.TrackCustomEvent;
        // The event's standard flag picks the request path; the request is submitted only when the
        // static lookup returns non-null, and otherwise the event is dropped silently.
        if (Branch.j() != null) {
            Branch.j().l(branchEvent.new LogRequest(app,requestPath));
        }
    }
}
