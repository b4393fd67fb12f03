/*
 * Minimal queue contract: clear it, test emptiness, offer an item, poll one.
 */
package app.queue;

public interface BaseQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T item);

    T poll();
}
