/*
 * Holds two untyped values whose contents depend on the constructor used. Any type other than 3
 * stores a main-thread Handler and a new single-thread Executor, type 3 stores an empty
 * AtomicReference and an empty ArrayMap, and the two-argument form stores a key and a value as
 * given. Callers must cast first and second to the types of the form they built.
 */
package app.call;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;
import device.DeviceIds;

public final class ServiceHolder {
    public static ServiceHolder instance = null;

    public Object first;
    public Object second;

    public ServiceHolder(int type) {
        if (type != 3) {
            Handler handler = new Handler(DeviceIds.appContext.getMainLooper());
            Executor executor = Executors.newSingleThreadExecutor();
            this.first = handler;
            this.second = executor;
            return;
        }
        this.first = new AtomicReference<>();
        this.second = new ArrayMap<>();
    }

    public ServiceHolder(String key, Object value) {
        super();
        this.first = key;
        this.second = value;
    }
}
