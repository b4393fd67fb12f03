package com.lannelio.woochat.chat.atcholder;

import ad.b_2;

import app.chat.res.DrawableRes;
import app.chat.res.StringRes;

import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.event.CallVideoEvent;
import com.lannelio.woodata.event.CallVoiceEvent;

import state.ChattingState;

/**
 * Menu action that starts a call; the icon and title come from the call type, and anything other
 * than AUDIO gets the video icon and title.
 */
public class AVChatAction extends BaseAction {
    private CallType calType;
    public UserBean userBean;
    public AVChatAction(CallType calType) {
        super(calType == CallType.AUDIO ? DrawableRes.icon_chat_menu_phone : DrawableRes.icon_chat_menu_video,
                calType == CallType.AUDIO ? StringRes.input_panel_audio_call : StringRes.input_panel_video_call);
        this.calType = calType;
    }

    public AVChatAction(CallType callType, UserBean userBean) {
        super(callType == CallType.AUDIO ? DrawableRes.icon_chat_menu_phone : DrawableRes.icon_chat_menu_video,
                callType == CallType.AUDIO ? StringRes.input_panel_audio_call : StringRes.input_panel_video_call);
        this.calType = callType;
        this.userBean = userBean;
    }
    @Override
    public void onClick() {
        startAudioVideoCall(calType);
    }
    public void startAudioVideoCall(CallType callType) {
        // no new call while the chatting state is busy
        if (ChattingState.CallConfigHolder.AppState.isBusy()) {
            return;
        }
        // Only VIDEO posts a video event; AUDIO and any other type post the voice event.
        if (callType == CallType.VIDEO) {
            b_2.b().e(new CallVideoEvent());
        } else {
            b_2.b().e(new CallVoiceEvent());
        }
    }
}
