/*
 * Passes session updates to the owning ProcessingSurface while holding its lock, so handleUpdate
 * never overlaps other code that locks it.
 */
package app.tasks;

import capture.CaptureSession;

public final class SessionStateListener implements CaptureSession.Listener {
  public final ProcessingSurface owner;

  @Override
  public final void onSessionUpdate(CaptureSession session) {
    ProcessingSurface surface = this.owner;
    synchronized (surface.lock) {
      surface.handleUpdate(session);
    }
  }

  public SessionStateListener(ProcessingSurface surface) {
    this.owner = surface;
  }
}
