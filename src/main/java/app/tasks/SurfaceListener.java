/*
 * Handles a future that yields a Surface: success calls the owner's surfaceCallback while holding
 * its lock, and failure is only logged.
 */
package app.tasks;

import android.util.Log;
import android.view.Surface;

import futures.FutureCallback;

public final class SurfaceListener implements FutureCallback {
  public final ProcessingSurface owner;

  public SurfaceListener(ProcessingSurface surface) {
    this.owner = surface;
  }

  @Override
  public final void onFailure(Throwable th) {
    Log.e(CameraLog.tag("ProcessingSurfaceTextur"), "Failed to extract Listenable<Surface>.", th);
  }

  @Override
  public final void onSuccess(Object object) {
    // The cast fails for a non-Surface result, although the value is not used after it.
    Surface surface = (Surface) object;
    synchronized (this.owner.lock) {
      this.owner.surfaceCallback.onSurfaceReady();
    }
  }
}
