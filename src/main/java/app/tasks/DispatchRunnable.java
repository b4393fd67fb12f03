/*
 * Applies a stored boolean to a stored target when run, with mode picking the action. Mode 0
 * releases a MediaCodec; the other modes pass the target and the flag to a static helper of the
 * target's class.
 */
package app.tasks;

import android.media.MediaCodec;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class DispatchRunnable implements Runnable {

    public final int mode;

    public final Object target;

    public final boolean flag;

    public DispatchRunnable(int mode, Object target, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Shorthand constructor for mode 0, the codec-release case.
     */
    public DispatchRunnable(boolean flag, MediaCodec mediaCodec) {
        mode = 0;
        this.flag = flag;
        this.target = mediaCodec;
    }

    @Override
    public final void run() {

        Object object;
        boolean rst;
        switch (mode) {
            case 0:
                rst = flag;
                object = (MediaCodec) target;
                // The codec is released only when flag is true and target is non-null; otherwise
                // the task does nothing.
                if (rst && object != null) {
                    ((MediaCodec) object).release();
                }
                return;

            case 1:
                object = (AudioRendererEventListener.EventDispatcher) target;
                rst = flag;
                AudioRendererEventListener.EventDispatcher.b((AudioRendererEventListener.EventDispatcher) object, rst);
                return;

            case 2:
                object = (com.netease.nimlib.log.c.a_2) target;
                rst = flag;
                com.netease.nimlib.log.c.a_2.a((com.netease.nimlib.log.c.a_2) object, rst);
                return;

            // Any mode other than 0, 1 or 2 lands here, so target must then be a c_2 or the cast
            // fails.
            default:
                object = (com.netease.nimlib.net.a.b.a.c_2) target;
                rst = flag;
                com.netease.nimlib.net.a.b.a.c_2.a((com.netease.nimlib.net.a.b.a.c_2) object, rst);
        }
    }

}
