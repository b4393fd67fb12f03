/*
 * Wraps a list so that reads go to the wrapped list until the first add, remove or set. That first
 * write copies the wrapped list into a new ArrayList and changes only the copy, so the wrapped
 * list is never modified through this class. Serialization writes the current contents as a plain
 * ArrayList.
 */
package app.immutable;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public final class CopyOnWriteList<T> extends AbstractList<T> implements RandomAccess, Serializable
{
    /**
     * Kept so each writer can tell, by reference, whether copy still points at the shared list.
     */
    public final List<T> original;
	public List<T> copy;

    public CopyOnWriteList(List<T> list)
    {
        this.original = list;
        this.copy = list;
    }

    private Object writeReplace()
    {
        return new ArrayList(this.copy);
    }

    @Override
    public final void add(int index, T element)
    {
        // This reference test is true only before the first write. For example, set(0, x) on a
        // wrapped three-element list first builds a new three-element ArrayList, then sets x in
        // it, and original is left unchanged.
        if (this.copy == this.original)
        {
            this.copy = new ArrayList(this.original);
        }
        this.copy.add(index, element);
    }

    @Override
    public final T get(int index)
    {
        return (T)this.copy.get(index);
    }

    @Override
    public final T remove(int index)
    {
        if (this.copy == this.original)
        {
            this.copy = new ArrayList(this.original);
        }
        return (T)this.copy.remove(index);
    }

    @Override
    public final T set(int index, T element)
    {
        if (this.copy == this.original)
        {
            this.copy = new ArrayList(this.original);
        }
        return (T)this.copy.set(index, element);
    }

    @Override
    public final int size()
    {
        return this.copy.size();
    }
}
