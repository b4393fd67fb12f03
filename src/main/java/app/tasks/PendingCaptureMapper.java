package app.tasks;

import androidx.camera.core.c_2;

import app.async.AsyncTransform;
import app.async.FutureUtils;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Maps a capture result to a future that completes with {@code false} right away,
 * or, when a check is required, waits on the capture session for up to 1000 ms.
 */
public final class PendingCaptureMapper implements AsyncTransform {

   public final c_2 mCapture;
   public final c_2.n_2 mRequest;

   public PendingCaptureMapper(c_2 capture, c_2.n_2 request) {
      this.mCapture = capture;
      this.mRequest = request;
   }

   @Override
   public final ListenableFuture apply(Object input) {
      androidx.camera.core.impl.b_2 cameraInfoInternal = (androidx.camera.core.impl.b_2) input;
      ListenableFuture triggerFuture;

      c_2 capture = mCapture;
      c_2.n_2 request = this.mRequest;
      boolean fallback = false;

      // Without i on the capture or c on the request, no session wait takes place and the result
      // is an immediate false.
      if (!capture.i && !request.c) {
         fallback = false;
         triggerFuture = FutureUtils.immediateFuture(fallback);
         return triggerFuture;
      }

      // Waits up to 1000 ms on the capture session; fallback, which is false, is used when it
      // times out.
      triggerFuture = capture.f.a(new androidx.camera.core.f_2(), 1000L, fallback);

      return triggerFuture;
   }
}
