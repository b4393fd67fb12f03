/*
 * Turns each ImageReader image-available callback into a RefreshTask(0, owner, callback) posted on
 * the given executor, so the follow-up runs on that executor.
 */
package app.tasks;

import android.media.ImageReader;

import java.util.concurrent.Executor;

import executor.CameraExecutor;
import impl.ImageSource;

public final class ImageAvailableDispatcher implements ImageReader.OnImageAvailableListener {

    public final ImageReaderHolder owner;
    public final Executor executor;
    public final ImageSource.Listener callback;

    public ImageAvailableDispatcher(ImageReaderHolder owner, CameraExecutor executor, ImageSource.Listener callback) {
        this.owner = owner;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        ImageReaderHolder owner = this.owner;
        Executor executor = this.executor;
        executor.execute(new RefreshTask(0, owner, callback));
    }

}
