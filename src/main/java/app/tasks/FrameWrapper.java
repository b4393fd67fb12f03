/*
 * Frame callback that only carries the ImageSource passed to its constructor.
 */
package app.tasks;

import camera.FrameCallback;
import camera.ImageSource;

public final class FrameWrapper extends FrameCallback {

    public final ImageSource source;

    public FrameWrapper(ImageSource source) { super(); this.source = source; }
}
