/*
 * Keeps a map from keys to per-key state and uses it in two ways: getValue treats each value as a
 * nested map of float arrays, while addEvents, getEventCount and getOrCreateAccumulator treat each
 * value as an o4.l_2 accumulator. Persisted events are grouped by AccessTokenAppIdPair, and each
 * event in a group is added to the accumulator found or created for that key. The counting, key
 * and creation methods lock on the store, and the count also locks each accumulator while it reads
 * that accumulator's list size.
 */
package app.call;

import android.content.Context;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.PersistedEvents;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import views.ViewFinder;

public final class AppEventStore {
    public static AppEventStore instance;
    public HashMap map;

    /**
     * Every branch creates an empty map, so the argument does not change the result.
     */
    public AppEventStore(int i) {
        if (i != 1) {
            if (i != 2) {
                this.map = new HashMap();
            } else {
                this.map = new HashMap();
            }
        } else {
            this.map = new HashMap();
        }
    }

    /**
     * Returns NaN when the key is absent, when its inner map is null or lacks str, or when the
     * array is null or empty; otherwise it returns the first element, so a key mapped to {"w":
     * [2.5, 7]} gives 2.5 for "w".
     */
    public final float getValue(Object obj, String str) {
        if (!this.map.containsKey(obj)) {
            return Float.NaN;
        }
        HashMap values = (HashMap) this.map.get(obj);
        if (values != null && values.containsKey(str)) {
            float[] fArr = (float[]) values.get(str);
            if (fArr == null) {
                return Float.NaN;
            }
            if (fArr.length > 0) {
                return fArr[0];
            }
        }
        return Float.NaN;
    }

    public final synchronized void addEvents(PersistedEvents persistedEvents) {
        for (Map.Entry<AccessTokenAppIdPair, List<AppEvent>> entry : persistedEvents.entrySet()) {
            o4.l_2 orCreateAccumulator = getOrCreateAccumulator(entry.getKey());
            // A key whose accumulator cannot be created gets null here, and its events are
            // skipped.
            if (orCreateAccumulator != null) {
                for (AppEvent event : entry.getValue()) {
                    orCreateAccumulator.a(event);
                }
            }
        }
    }

    public final synchronized int getEventCount() {
        int i = 0;
        for (o4.l_2 state : (Collection<o4.l_2>) this.map.values()) {
            int size;
            synchronized (state) {
                // When this check returns true, the accumulator adds zero; a throw while reading
                // its list size is passed to i5.a_2.a and also adds zero, so one bad entry does
                // not stop the sum.
                if (i5.a_2.b(state)) {
                    size = 0;
                } else {
                    try {
                        size = state.c.size();
                    } catch (Throwable th) {
                        i5.a_2.a(state, th);
                        size = 0;
                    }
                }
            }
            i += size;
        }
        return i;
    }

    public final synchronized Set getKeys() {
        // HashMap.keySet returns a view backed by the map, so keys added later appear in it.
        return this.map.keySet();
    }

    public final synchronized o4.l_2 getOrCreateAccumulator(AccessTokenAppIdPair accessTokenAppIdPair) {
        o4.l_2 state = (o4.l_2) this.map.get(accessTokenAppIdPair);
        // A new accumulator needs identifiers for the application context; when they are null,
        // nothing is stored and null is returned.
        if (state == null) {
            Context applicationContext = n4.s_2.a();
            d5.a_2 identifiers = d5.a_2.a_3.a(applicationContext);
            if (identifiers != null) {
                state = new o4.l_2(identifiers, ViewFinder.getAnonymousAppDeviceGuid(applicationContext));
            }
        }
        if (state == null) {
            return null;
        }
        // An accumulator that already exists is put back under the same key, which leaves the map
        // unchanged.
        this.map.put(accessTokenAppIdPair, state);
        return state;
    }
}
