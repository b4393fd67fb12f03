/*
 * Base type holding a raw HashSet of items; subclasses must implement a covariant clone.
 */
package camera;

import java.util.HashSet;

public abstract class CopyableSet<C> {
    public HashSet items = new HashSet<>();

    @Override
    public abstract CopyableSet<C> clone();
}
