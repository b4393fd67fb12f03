/*
 * Callable whose call is re-declared without a throws clause, so callers need not catch checked
 * exceptions.
 */
package app.queue;

import java.util.concurrent.Callable;

public interface ResultTask<T> extends Callable<T> {
    @Override
    T call();
}
