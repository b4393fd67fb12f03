/*
 * Three notifications: camera opened, camera closed, camera error.
 */
package camera;

public interface ControllerCallbacks {
    void onCameraClosed();

    void onCameraError();

    void onCameraOpened();
}
