/*
 * Send button handler of the say-hi popup: it hides the keyboard, then, if a listener is set,
 * passes the typed text and the sayHi flag to it; the popup stays open.
 */
package app.chat.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.databinding.P2PMessageBinding;
import prevalent.BatchSayHiListener;

public final class SendClickListener implements View.OnClickListener {
    public final SayHiDialog dialog;

    public SendClickListener(SayHiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        P2PMessageBinding binding = dialog.binding;
        imm.hideSoftInputFromWindow(((EditText) binding.contentEdit).getWindowToken(), 0);
        SayHiDialog.SayHiListener listener = dialog.listener;
        if (listener != null) {
            boolean sayHi = dialog.sayHi;
            // The listener is cast to BatchSayHiListener, so it must be that type.
            BatchSayHiListener batchSayHiListener = (BatchSayHiListener) listener;
            batchSayHiListener.onBatchConfirm(((EditText) dialog.binding.contentEdit).getText().toString(), sayHi);
        }
    }
}
