/*
 * Resolver tied to a CameraRuntime owner; attach touches the owner and reads the elapsed realtime
 * clock, and the constructor does not keep its Context.
 */
package app.tasks;

import android.content.Context;
import android.os.SystemClock;

import futures.FutureAdapter;

public final class ClockCallback implements FutureAdapter.Resolver {
    public final CameraRuntime owner;

    public ClockCallback(CameraRuntime owner, Context context) {
        this.owner = owner;
    }

    @Override public String attach(FutureAdapter.Completer _unused) {
        owner.getClass();
        SystemClock.elapsedRealtime();
        throw null;
    }
}
