package location;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;

/**
 * The location settings are still off after the settings dialog: the dialog is not offered
 * again, and the panel shows whatever point is known.
 */
public final class LocationSettingsFailureListener implements OnFailureListener {
    public final WomanLocationActivity activity;

    public LocationSettingsFailureListener(WomanLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // Shows the map with whatever location the activity already holds. This listener requests
        // no new location.
        activity.showMapView();
    }
}
