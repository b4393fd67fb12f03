package app.dialog;

import android.app.Dialog;

/**
 * A dialog asking to confirm an action. Its cancel button (ClickDispatcher case 19) dismisses the
 * dialog without telling the callback.
 */
public final class ConfirmDialog {
    /** Told of the confirmation; the cancel path never calls it. */
    public interface Callback {
    }

    public final Dialog dialog;
    /**
     * The callback is not final, so it can be replaced after construction; the dialog cannot.
     */
    public Callback callback;

    public ConfirmDialog(Dialog dialog, Callback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
}
