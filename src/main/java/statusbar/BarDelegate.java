package statusbar;

import androidx.fragment.app.DialogFragment;

/**
 * The bar of a dialog fragment's own window.
 */
public final class BarDelegate {
    public final StatusBar bar;

    public BarDelegate(DialogFragment fragment) {
        // The dialog must already exist. The bar styles the dialog's window, not the activity's.
        this.bar = new StatusBar(fragment.getActivity(), fragment.getDialog().getWindow());
    }
}
