package clicks;

import android.view.View;

import com.lannelio.blisslive.ui.views.PhoneBindSpinner;

/**
 * Click on the dimmed area around a popup; kind says whose popup it is.
 */
public final class PopupBackgroundClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PopupBackgroundClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // kind decides how target is cast; any kind without its own case does nothing, so a new
        // kind needs a case here.
        switch (kind) {
            case 17:
                // A click outside the area-code list closes it without choosing.
                ((PhoneBindSpinner) target).dismissPopup(false);
                return;
            default:
                return;
        }
    }
}
