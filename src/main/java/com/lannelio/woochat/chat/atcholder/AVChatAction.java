/*
 * Menu action that starts an audio or video call. The constructor picks the phone icon and
 * audio-call title for AUDIO, or the video ones otherwise. A click posts a CallVideoEvent or
 * CallVoiceEvent on the default EventBus for its subscribers to act on, unless ChattingState
 * reports busy.
 */
package com.lannelio.woochat.chat.atcholder;

import org.greenrobot.eventbus.EventBus;

import app.chat.res.DrawableRes;
import com.lannelio.blisslive.R;

import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.event.CallVideoEvent;
import com.lannelio.woodata.event.CallVoiceEvent;

import state.ChattingState;

public class AVChatAction extends BaseAction {
    private CallType calType;
    public UserBean userBean;
    public AVChatAction(CallType calType) {
        super(calType == CallType.AUDIO ? DrawableRes.icon_chat_menu_phone : DrawableRes.icon_chat_menu_video,
                calType == CallType.AUDIO ? R.string.input_panel_audio_call : R.string.input_panel_video_call);
        this.calType = calType;
    }

    public AVChatAction(CallType callType, UserBean userBean) {
        super(callType == CallType.AUDIO ? DrawableRes.icon_chat_menu_phone : DrawableRes.icon_chat_menu_video,
                callType == CallType.AUDIO ? R.string.input_panel_audio_call : R.string.input_panel_video_call);
        this.calType = callType;
        this.userBean = userBean;
    }
    @Override
    public void onClick() {
        startAudioVideoCall(calType);
    }
    /**
     * The test here is on VIDEO, so any other value, AUDIO included, posts a CallVoiceEvent. The
     * constructors test on AUDIO instead.
     */
    public void startAudioVideoCall(CallType callType) {
        // no new call while the chatting state is busy
        if (ChattingState.Holder.INSTANCE.isBusy()) {
            return;
        }
        if (callType == CallType.VIDEO) {
            EventBus.getDefault().post(new CallVideoEvent());
        } else {
            EventBus.getDefault().post(new CallVoiceEvent());
        }
    }
}
