/*
 * Start and stop hooks; T is used by neither method.
 */
package camera;

public interface TaskCallbacks<T> {
    void startTask();
    void stopTask();
}
