/*
 * Converts between shared read-only lists and editable ones. mutableCopyOf wraps an
 * ImmutableArrayList or the empty-list singleton in a CopyOnWriteList, and immutableCopyOf unwraps
 * that wrapper again. A round trip with no writes therefore hands back the same read-only instance
 * without copying.
 */
package app.immutable;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImmutableLists
{
    public static <T> List<T> immutableCopyOf(String name, List<T> list)
    {
        if (list != null)
        {
            // Takes the wrapper's current list: the original if it was never written, otherwise
            // its private copy.
            if (list instanceof CopyOnWriteList)
            {
                list = ((CopyOnWriteList<T>) list).copy;
            }

            // Compares by identity against the shared empty-list singleton; both kinds tested here
            // are returned as-is and skip the null-element check.
            if (list != Collections.emptyList() && !(list instanceof ImmutableArrayList))
            {
                ImmutableArrayList<T> copy = new ImmutableArrayList<>(list);

                if (copy.contains(null))
                {
                    throw new IllegalArgumentException(name + ".contains(null)");
                }
                else
                {
                    return copy;
                }
            }
            else
            {
                return list;
            }
        }
        else
        {
            throw new NullPointerException(name + " == null");
        }
    }

    /**
     * Returns true when both references are the same, including both null. Otherwise it returns
     * true only if first is non-null and its equals accepts second, so equal(null, "a") is false.
     */
    public static boolean equal(Serializable first, Serializable second)
    {
        if (first != second)
        {
            if (first != null && first.equals(second))
            {
                return true;
            }
        }
        else
        {
            return true;
        }

        return false;
    }

    public static AbstractList mutableCopyOf(String name, List list)
    {
        if (list != null)
        {
            // Ordinary lists get an eager ArrayList copy; shared read-only lists get a lazy
            // CopyOnWriteList that copies on its first write.
            return (AbstractList) (list != Collections.emptyList() && !(list instanceof ImmutableArrayList) ? new ArrayList(list) : new CopyOnWriteList(list));
        }
        else
        {
            throw new NullPointerException(name + " == null");
        }
    }
}
