/*
 * Holds the given delegate in a final field and adds no behaviour.
 */
package wrapper;

import ja.b_2;
import ja.d_2;

public final class DelegatingWrapper<T> extends b_2<T> {
    public final d_2<T> delegate;

    public DelegatingWrapper(final d_2<T> resultDelegate) {
        this.delegate = resultDelegate;
    }
}
