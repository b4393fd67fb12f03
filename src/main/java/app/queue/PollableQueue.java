/*
 * Re-declares BaseQueue's poll with the same signature, so it adds no new behaviour.
 */
package app.queue;

public interface PollableQueue<T> extends BaseQueue<T> {
    @Override
    T poll();
}
