// Stands in for Play services' GoogleApiAvailability. The Play services this build uses are the
// stand-ins in stubs/, so they report SUCCESS; a test may set another status.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    /** Test hook: what isGooglePlayServicesAvailable answers (a ConnectionResult code). */
    public static volatile int status = ConnectionResult.SUCCESS;

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return status;
    }
}
