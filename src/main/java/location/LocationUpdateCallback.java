/*
 * Handles a location update by storing it on the activity, refreshing the message location and
 * showing the map.
 */
package location;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;

/**
 * The first device location that arrives fixes the shown point; updates then stop.
 */
public final class LocationUpdateCallback extends LocationCallback {
    public final WomanLocationActivity activity;

    public LocationUpdateCallback(WomanLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        // A null result, or one without a location, is ignored, and updates keep running until a
        // real fix arrives.
        Location location = result != null ? result.getLastLocation() : null;
        if (location == null) {
            return;
        }
        // Removing this callback first keeps later results from writing lastLocation again.
        activity.locationClient.removeLocationUpdates(this);
        activity.lastLocation = location;
        WomanLocationActivity.updateMessageLocation(activity);
        activity.showMapView();
    }
}
