/*
 * Google map info window adapter whose two callbacks both return null. Under the Maps API, this
 * leaves the map to draw its default info window for any marker.
 */
package com.lannelio.woochat.chat.activitys;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class EmptyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    @Nullable
    @Override
    public final View getInfoWindow(@NonNull Marker marker) {
        return null;
    }

    @Nullable
    @Override
    public final View getInfoContents(@NonNull Marker marker) {
        return null;
    }
}
