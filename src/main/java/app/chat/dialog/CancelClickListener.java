/*
 * Click handler for the say-hi popup's close icon: it hides the soft keyboard using the input
 * field's window token, then dismisses the say-hi popup without notifying the listener.
 */
package app.chat.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.databinding.P2PMessageBinding;

public final class CancelClickListener implements View.OnClickListener {

    public final SayHiDialog dialog;

    public CancelClickListener(SayHiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        P2PMessageBinding binding = dialog.binding;
        // The EditText's window token picks the window whose keyboard is hidden; flag 0 sets no
        // extra hide conditions.
        inputMethodManager.hideSoftInputFromWindow(((EditText) binding.contentEdit).getWindowToken(), 0);
        dialog.sayHiPopup.dismiss();
    }
}
