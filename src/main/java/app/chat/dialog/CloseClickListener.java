/*
 * Dismisses the super-exposure popup when its close view is clicked; the say-hi popup is left
 * untouched.
 */
package app.chat.dialog;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final SayHiDialog dialog;

    public CloseClickListener(SayHiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.superExposurePopup.dismiss();
    }
}
