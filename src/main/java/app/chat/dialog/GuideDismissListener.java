/*
 * Stops any animation on the guide dialog's commit button once its popup is dismissed.
 */
package app.chat.dialog;

import android.widget.PopupWindow;

public final class GuideDismissListener implements PopupWindow.OnDismissListener {
    public final RegisterGuideDialog dialog;

    public GuideDismissListener(RegisterGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss() {
        this.dialog.commitView.clearAnimation();
    }
}
