package app.image.target;

/**
 * Receives a target's size once getSize has determined it; both values are in pixels.
 */
public interface SizeReadyCallback {
    /**
     * Called when the dimensions of the given target have been determined.
     *
     * @param width  The width in pixels.
     * @param height The height in pixels.
     */
    void onSizeReady(int width, int height);
}
