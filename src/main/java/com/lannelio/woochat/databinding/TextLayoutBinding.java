package com.lannelio.woochat.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the chat's input row: voice/text switch, text field or hold-to-talk button, the more
 * button and the send button.
 */
public final class TextLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final Button audioRecord;
    public final FrameLayout audioTextSwitchFL;
    public final ImageView btnAudioMsg;
    public final ImageView btnMoreFuntionInText;
    public final ImageView btnTextMsg;
    public final TextView buttonSendMessage;
    public final EditText editTextMsg;
    public final FrameLayout moreFL;
    public final FrameLayout sendFL;
    public final FrameLayout switchFL;
    public final RelativeLayout msgTextLayout;

    public TextLayoutBinding(RelativeLayout rootView, Button audioRecord, FrameLayout audioTextSwitchFL, ImageView btnAudioMsg,
            ImageView btnMoreFuntionInText, ImageView btnTextMsg, TextView buttonSendMessage, EditText editTextMsg,
            FrameLayout moreFL, FrameLayout sendFL, FrameLayout switchFL, RelativeLayout msgTextLayout) {
        this.rootView = rootView;
        this.audioRecord = audioRecord;
        this.audioTextSwitchFL = audioTextSwitchFL;
        this.btnAudioMsg = btnAudioMsg;
        this.btnMoreFuntionInText = btnMoreFuntionInText;
        this.btnTextMsg = btnTextMsg;
        this.buttonSendMessage = buttonSendMessage;
        this.editTextMsg = editTextMsg;
        this.moreFL = moreFL;
        this.sendFL = sendFL;
        this.switchFL = switchFL;
        this.msgTextLayout = msgTextLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
