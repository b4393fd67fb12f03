/*
 * Accessors describing one camera: its state LiveData, name, tag, index and lens facing.
 */
package camera;

import androidx.lifecycle.LiveData;

public interface CameraMetadata {
    LiveData getCameraState();

    String getCameraName();

    String getCameraTag();

    int getCameraIndex();

    Integer getLensFacingValue();
}
