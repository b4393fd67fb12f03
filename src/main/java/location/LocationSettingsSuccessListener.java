/*
 * Runs when the location settings check succeeds. If either location permission is granted, it
 * asks the activity's location client for the last known location and hands the result to
 * LocationCompleteListener.
 */
package location;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.lannelio.woochat.chat.activitys.LocationCompleteListener;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;

/**
 * The location settings are on after the settings dialog: the device location is read, if the
 * permission is still granted.
 */
public final class LocationSettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    public final WomanLocationActivity activity;

    public LocationSettingsSuccessListener(WomanLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LocationSettingsResponse response) {
        // Either the fine or the coarse grant is enough; with neither, nothing is requested and
        // the callback ends silently.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Passing the activity first scopes the listener to the activity's lifecycle, so it is
            // removed when the activity stops.
            activity.locationClient.getLastLocation().addOnCompleteListener(activity, new LocationCompleteListener(activity));
        }
    }
}
