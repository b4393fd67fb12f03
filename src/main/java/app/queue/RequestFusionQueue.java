/*
 * Queue that also answers requestFusion, which takes an int policy and returns an int.
 */
package app.queue;

public interface RequestFusionQueue<T> extends BaseQueue<T> {
    int requestFusion(int policy);
}
