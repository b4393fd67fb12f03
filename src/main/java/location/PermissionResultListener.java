package location;

import com.lannelio.woochat.chat.activitys.WomanLocationActivity;

import io.reactivex.functions.Consumer;

/**
 * Answer to the location permission request: granted goes on to the device location, refused
 * hides the location panel.
 */
public final class PermissionResultListener implements Consumer<Boolean> {
    public final WomanLocationActivity activity;

    public PermissionResultListener(WomanLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) {
        // Stored before fetchLastLocation reads it. The true argument is passed whether or not
        // permission was granted.
        activity.permissionGranted = granted;
        activity.fetchLastLocation(true);
    }
}
