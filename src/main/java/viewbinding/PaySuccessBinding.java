/*
 * Holds the four views of the pay success dialog exactly as the constructor receives them; getRoot
 * returns the RelativeLayout that PaySuccessDialog puts in its popup.
 */
package viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_pay_success: the amount bought, the new balance and the close button.
 */
public final class PaySuccessBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final TextView amountText;
    public final TextView balanceText;
    /**
     * PaySuccessDialog attaches its close listener to this view.
     */
    public final TextView sureView;

    public PaySuccessBinding(RelativeLayout rootLayout, TextView amountText, TextView balanceText, TextView sureView) {
        this.rootLayout = rootLayout;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.sureView = sureView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
