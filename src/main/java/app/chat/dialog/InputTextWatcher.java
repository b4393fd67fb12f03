/*
 * Keeps the say-hi word counter current: after each edit of the input text it asks the dialog to
 * redraw the count, while the before-change and on-change callbacks do nothing.
 */
package app.chat.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class InputTextWatcher implements TextWatcher {

    public final SayHiDialog dialog;

    public InputTextWatcher(SayHiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        dialog.updateWordCount();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
