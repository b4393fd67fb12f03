/*
 * Turns the chat send button on only while the message field holds text other than whitespace,
 * checking again after every edit.
 */
package com.lannelio.woochat.agora.activities;

import android.text.Editable;
import android.text.TextWatcher;

public final class SendButtonTextWatcher implements TextWatcher {
    public final RtcVideoCallActivity activity;

    public SendButtonTextWatcher(RtcVideoCallActivity rtcVideoCallActivity) {
        this.activity = rtcVideoCallActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads the field through the binding instead of the Editable and trims it, so input of
        // only spaces such as "  " has length 0 and keeps the button off. Selected, enabled and
        // clickable are always set together.
        if (this.activity.binding.messageInput.getText().toString().trim().length() > 0) {
            this.activity.binding.sendButton.setSelected(true);
            this.activity.binding.sendButton.setEnabled(true);
            this.activity.binding.sendButton.setClickable(true);
            return;
        }
        this.activity.binding.sendButton.setSelected(false);
        this.activity.binding.sendButton.setEnabled(false);
        this.activity.binding.sendButton.setClickable(false);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
