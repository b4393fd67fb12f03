/*
 * Click handler that dismisses its PaySuccessPopup; through PopupDismissListener this also stops
 * the countdown.
 */
package vippay;

import android.view.View;

public final class PaySuccessClickListener implements View.OnClickListener {
    public final PaySuccessPopup popup;

    public PaySuccessClickListener(PaySuccessPopup paySuccessPopup) {
        this.popup = paySuccessPopup;
    }

    @Override
    public void onClick(View view) {
        this.popup.dismiss();
    }
}
