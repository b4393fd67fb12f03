package app.image.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.request.Request;
import app.image.transition.Transition;
import app.lifecycle.LifecycleListener;

/**
 * A target that receives the lifecycle callbacks of an image load.
 *
 * @param <R> The type of resource that this target will receive.
 */
public interface Target<R> extends LifecycleListener {


    /**
     * The lifecycle callback called when the load starts.
     *
     * @param placeholder The drawable to show while loading, or null.
     */
    void onLoadStarted(@Nullable Drawable placeholder);

    /**
     * The lifecycle callback called when a load fails.
     *
     * @param errorDrawable The drawable to show on error, or null.
     */
    void onLoadFailed(@Nullable Drawable errorDrawable);

    /**
     * The lifecycle callback called when a resource load succeeds.
     *
     * @param resource The retrieved resource.
     * @param transition  An optional
     *                 {@link Transition} for animating the loaded resource into the
     *                 view corresponding to this target.
     */
    void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);


    /**
     * The lifecycle callback called when a load is cancelled and its resources are freed.
     *
     * @param placeholder The drawable to show after clearing, or null.
     */
    void onLoadCleared(@Nullable Drawable placeholder);

    /**
     * Requests the target's size; the callback is notified once it is known.
     */
    void getSize(@NonNull SizeReadyCallback cb);

    /** Removes a callback previously passed to {@link #getSize}. */
    void removeCallback(@NonNull SizeReadyCallback cb);

    /**
     * Stores the {@link Request} for later retrieval.
     */
    void setRequest(@Nullable Request request);

    /**
     * Retrieves the previously stored request if there is one.
     */
    @Nullable
    Request getRequest();


}
