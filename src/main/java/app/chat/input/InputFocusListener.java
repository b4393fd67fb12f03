package app.chat.input;

import android.view.View;
import android.widget.EditText;

import com.lannelio.woochat.databinding.TextLayoutBinding;

public final class InputFocusListener implements View.OnFocusChangeListener {
    public final MessageInputPanel owner;

    public InputFocusListener(MessageInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        ((EditText) (((TextLayoutBinding) owner.binding.bottom.textLayout).inputField)).setHint("");
        MessageInputPanel messageInputPanel = this.owner;
        messageInputPanel.updateSendButton((EditText) ((TextLayoutBinding) messageInputPanel.binding.bottom.textLayout).inputField);
    }
}
