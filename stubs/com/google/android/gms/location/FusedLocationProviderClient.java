// Stands in for Play services' FusedLocationProviderClient. This device has no location fix: the
// last location is null and no update arrives until a test calls setLocation, which becomes the
// last location and goes to every registered callback on its looper.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static Location lastLocation;
    private static final Map<LocationCallback, Looper> callbacks = new LinkedHashMap<>();

    FusedLocationProviderClient() {
    }

    /** Test hook: the device gets this fix (null clears it). */
    public static void setLocation(Location location) {
        Map<LocationCallback, Looper> targets;
        synchronized (FusedLocationProviderClient.class) {
            lastLocation = location;
            targets = new LinkedHashMap<>(callbacks);
        }
        if (location == null) {
            return;
        }
        final LocationResult result = new LocationResult(Collections.singletonList(location));
        for (final Map.Entry<LocationCallback, Looper> entry : targets.entrySet()) {
            new Handler(entry.getValue()).post(new Runnable() {
                @Override
                public void run() {
                    entry.getKey().onLocationResult(result);
                }
            });
        }
    }

    public Task<Location> getLastLocation() {
        synchronized (FusedLocationProviderClient.class) {
            return Tasks.forResult(lastLocation);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        synchronized (FusedLocationProviderClient.class) {
            callbacks.put(callback, looper != null ? looper : Looper.getMainLooper());
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (FusedLocationProviderClient.class) {
            callbacks.remove(callback);
        }
        return Tasks.forResult(null);
    }
}
