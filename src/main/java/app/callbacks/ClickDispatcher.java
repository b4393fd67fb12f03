/*
 * Runs one of two fixed dialog-button actions chosen by kind, casting the stored target to the
 * activity type that action needs.
 */
package app.callbacks;

import android.app.Activity;
import android.content.DialogInterface;

import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woochat.agora.activities.VideoStrategyActivity;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import com.lannelio.woochat.custom.CustomCallManager;

public final class ClickDispatcher implements DialogInterface.OnClickListener {
      /**
       * Kind 1 tears down an RtcVideoCallActivity call, so the target must be that type, or
       * onClick throws ClassCastException.
       */
      public final int kind;
      public final Object target;

      public ClickDispatcher(Object target, int kind) {
           this.kind = kind;
           this.target = target;
      }

       @Override
       public final void onClick(DialogInterface dialog, int which) {
            switch (kind) {
                case 1 :
                    RtcVideoCallActivity rtcVideoCallActivity = (RtcVideoCallActivity) this.target;
                    // The activity ends its call and the shared sound player stops before the
                    // activity finishes; CustomCallManager is then stopped and its state cleared.
                    rtcVideoCallActivity.endCall();
                    AVChatSoundPlayer.getInstance().stop();
                    rtcVideoCallActivity.finish();
                    CustomCallManager.stopCall();
                    CustomCallManager.clearState();
                    return;
                // Every kind other than 1 finishes the target, which must be a
                // VideoStrategyActivity.
                default:
                    Activity activity = (VideoStrategyActivity) this.target;
                    activity.finish();
                    return;
            }
        }
}
