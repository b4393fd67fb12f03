/*
 * Packages a deferred call and up to three arguments as a Runnable, so it can be posted to an
 * Executor or handler. The int kind picks which call run makes and how target, first, second and
 * third are cast. The caller must supply objects of the matching types, or run throws
 * ClassCastException. The kinds cover camera capture steps, image-save error reporting and
 * ExoPlayer media event dispatch, and any kind of 4 or more reaches the default branch.
 */
package app.tasks;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageSaver;
import androidx.camera.core.c_2;
import androidx.camera.core.c_2$a;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.util.concurrent.Executor;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(Object target, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((c_2) this.target).m((c_2.l_2) this.first, (Executor) this.second, (c_2.k_2) this.third);
                return;
            case 1:
                // Turns an image-save failure into an ImageCaptureException for the capture
                // callback. FILE_IO_FAILED maps to error code 1 and every other SaveError to 0.
                ImageSaver imageSaver = (ImageSaver) this.target;
                ImageSaver.SaveError saveError = (ImageSaver.SaveError) this.first;
                String message = (String) this.second;
                Throwable cause = (Throwable) this.third;
                c_2$a callback = (c_2$a) imageSaver.e;
                // getClass serves as a null check: a missing callback throws NullPointerException
                // here, before the exception is built.
                callback.getClass();
                int errorCode = 1;
                switch (saveError) {
                    case FILE_IO_FAILED:
                        break;
                    default:
                        errorCode = 0;
                        break;
                }
                callback.val$a.onError(new ImageCaptureException(errorCode, message, cause));
                return;
            case 2:
                int[] modes = CaptureUseCase.MODES;
                ((CaptureUseCase) this.target).takePicture((CaptureUseCase.OutputOptions) this.first, (Executor) this.second, (CaptureUseCase.SavedCallback) this.third);
                return;
            case 3:
                // Kind 3 and the default kind pass a media event to one listener through the
                // dispatcher's static helpers, so the listener call runs on whichever thread runs
                // this Runnable.
                MediaSourceEventListener.EventDispatcher.c((MediaSourceEventListener.EventDispatcher) this.target, (MediaSourceEventListener) this.first, (LoadEventInfo) this.second, (MediaLoadData) this.third);
                return;
            default:
                MediaSourceEventListener.EventDispatcher.a((MediaSourceEventListener.EventDispatcher) this.target, (MediaSourceEventListener) this.first, (MediaSource.MediaPeriodId) this.second, (MediaLoadData) this.third);
                return;
        }
    }
}
