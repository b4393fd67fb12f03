package app.image.target;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.k_2;

import app.image.transition.Transition;

/**
 * A target that, once its resource is ready, clears itself through its request manager on the
 * main thread.
 *
 * @param <Z> The type of resource that will be loaded.
 */
public final class PreloadTarget<Z> extends SimpleTarget<Z> {
  /**
   * Message code for the clear request; the handler returns false for any other code.
   */
  private static final int MESSAGE_CLEAR = 1;
  /**
   * Runs on the main looper, so clearing always happens on the main thread whichever thread
   * delivered the resource.
   */
  public static final Handler HANDLER = new Handler(Looper.getMainLooper(), new Handler.Callback() {
    @Override
    public boolean handleMessage(Message message) {
      if (message.what == MESSAGE_CLEAR) {
        PreloadTarget target = (PreloadTarget) message.obj;
        // Passes this target to the request manager's c method, which the class doc describes as
        // clearing it.
        target.requestManager.c(target);
        return true;
      }
      return false;
    }
  });

  public final k_2 requestManager;

  /**
   * @param requestManager Used to clear the target.
   */
  public PreloadTarget(k_2 requestManager) {
    // Integer.MIN_VALUE is passed for both width and height to SimpleTarget.
    super(Integer.MIN_VALUE, Integer.MIN_VALUE);
    this.requestManager = requestManager;
  }

  @Override
  public void onResourceReady(
      @NonNull Z resource, @Nullable Transition<? super Z> glideAnimation) {
    // The resource itself is ignored; the target only posts itself for clearing, so loading serves
    // as the preload.
    HANDLER.obtainMessage(MESSAGE_CLEAR, this).sendToTarget();
  }

  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {
    // Do nothing.
  }
}
