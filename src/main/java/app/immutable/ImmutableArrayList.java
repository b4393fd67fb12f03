/*
 * Read-only list backed by an ArrayList copied from the given list when it is built, so later
 * changes to that list are not seen; add, set and remove are inherited from AbstractList and throw
 * UnsupportedOperationException.
 */
package app.immutable;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class ImmutableArrayList<T> extends AbstractList<T> implements RandomAccess, Serializable
{
    public final ArrayList<T> items;

    public ImmutableArrayList(List<T> list)
    {
        this.items = new ArrayList(list);
    }

    /**
     * Serialization writes an unmodifiable view of items in place of this object.
     */
    private Object writeReplace()
    {
        return Collections.unmodifiableList(this.items);
    }

    @Override
    public final T get(int index)
    {
        return this.items.get(index);
    }

    @Override
    public final int size()
    {
        return this.items.size();
    }

    @Override
    public final Object[] toArray()
    {
        return this.items.toArray();
    }
}
