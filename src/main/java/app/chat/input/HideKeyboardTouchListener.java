package app.chat.input;

import android.view.MotionEvent;
import android.view.View;

public final class HideKeyboardTouchListener implements View.OnTouchListener {
    public final MessageInputPanel owner;

    public HideKeyboardTouchListener(MessageInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            MessageInputPanel.showTextInput(this.owner);
        }
        return false;
    }
}
