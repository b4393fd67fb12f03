package app.call;

/**
 * Marker type of what waits for a private photo purchase.
 */
public interface ConsumePhotoListener {
}
