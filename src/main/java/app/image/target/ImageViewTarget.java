/*
 * Displays a loaded resource in an ImageView and runs its animation when the resource is
 * Animatable. Subclasses decide how a resource is set. Every load event first clears the resource
 * and then shows the given placeholder or error drawable. The animatable field remembers the
 * current animated resource, so the lifecycle onStart and onStop calls can resume and pause it.
 */
package app.image.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.transition.Transition;

/**
 * A base {@link Target} for displaying resources in {@link android.widget.ImageView}s.
 *
 * @param <Z> The type of resource that this target will display.
 */
public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z>  {
  /**
   * Holds the current resource only while it is Animatable and is null otherwise, so the lifecycle
   * methods skip it.
   */
  public Animatable animatable;

  public ImageViewTarget(ImageView view) {
    super(view);
  }

  public abstract void setResource(@Nullable Z resource);

  @Override
  public void onLoadStarted(@Nullable Drawable placeholder) {
    setResource(null);
    animatable = null;
    view.setImageDrawable(placeholder);
  }

  @Override
  public void onLoadFailed(@Nullable Drawable errorDrawable) {
    setResource(null);
    animatable = null;
    view.setImageDrawable(errorDrawable);
  }

  @Override
  public final void onLoadCleared(@Nullable Drawable placeholder) {
    super.onLoadCleared(placeholder);
    // Stops the animation before dropping the reference, because after the null assignment below
    // it could no longer be reached.
    if (animatable != null) {
      animatable.stop();
    }
    setResource(null);
    animatable = null;
    view.setImageDrawable(placeholder);
  }

  @Override
  public final void onResourceReady(
      @NonNull Z resource, @Nullable Transition<? super Z> transition) {
    setResource(resource);
    if (resource instanceof Animatable) {
      animatable = (Animatable) resource;
      animatable.start();
    } else {
      animatable = null;
    }
  }

  @Override
  public final void onStart() {
    if (animatable != null) {
      animatable.start();
    }
  }

  @Override
  public final void onStop() {
    if (animatable != null) {
      animatable.stop();
    }
  }
}
