/*
 * Click handler that closes the PaySuccessDialog it was built with, whichever view was clicked.
 */
package vippay;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final PaySuccessDialog dialog;

    public CancelClickListener(PaySuccessDialog paySuccessDialog) {
        this.dialog = paySuccessDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
