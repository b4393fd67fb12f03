/*
 * Pairs a group key, passed to the base class, with the GroupedSubscription that holds that
 * group's queue and subscriber.
 */
package grouping;

import app.model.KeyedResult;

public final class GroupedUnicast<K, T> extends KeyedResult<K, T> {
    public static final int NONE;

    public final GroupedSubscription<T, K> state;

    static {
        NONE = 0;
    }

    public GroupedUnicast(K key, GroupedSubscription<T, K> state) {
        super(key);
        this.state = state;
    }
}
