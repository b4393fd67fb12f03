// Stands in for Play Billing's internal immutable list (shrunk name zzu, member zzk = copyOf),
// which the app's billing code calls.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class zzu<E> extends AbstractList<E> {
    private final List<E> items;

    private zzu(List<E> items) {
        this.items = items;
    }

    public static <E> zzu<E> zzk(Collection<? extends E> items) {
        for (E item : items) {
            if (item == null) {
                throw new NullPointerException("null element");
            }
        }
        return new zzu<>(new ArrayList<E>(items));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
