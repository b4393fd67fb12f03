package listeners;

import com.lannelio.blisslive.ui.views.PhoneBindSpinner;

/**
 * Click on a row of a spinner's popup list; kind says whose list it is.
 */
public final class SpinnerItemClickListener implements PhoneBindSpinner.OnItemClickListener {
    public final Object target;
    public final int kind;

    public SpinnerItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(int position) {
        // Only kind 19 acts, and its target must then be a PhoneBindSpinner. Any other kind
        // ignores the click.
        switch (kind) {
            case 19:
                // The clicked area code becomes the choice and the list closes.
                PhoneBindSpinner spinner = (PhoneBindSpinner) target;
                spinner.setSelection(position);
                spinner.dismissPopup(true);
                return;
            default:
                return;
        }
    }
}
