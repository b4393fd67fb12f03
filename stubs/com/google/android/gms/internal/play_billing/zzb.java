// Stands in for Play Billing's internal logger (shrunk name zzb, member zzo = warning), which the
// app's billing code calls.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    private zzb() {
    }

    public static void zzo(String tag, String message) {
        Log.w(tag, message);
    }
}
