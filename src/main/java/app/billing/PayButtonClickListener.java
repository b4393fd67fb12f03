package app.billing;

import android.view.View;

import com.lannelio.woodata.entities.response.PayListRe;

/**
 * Pay button of the payment dialog: closes the popup and reports the payment type selected in the
 * list, together with the goods id and amount given to showPopup, to the dialog's callback.
 */
public final class PayButtonClickListener implements View.OnClickListener {
    public final PaymentDialog dialog;
    public final String payType;
    public final String category;

    public PayButtonClickListener(PaymentDialog dialog, String payType, String category) {
        this.dialog = dialog;
        this.payType = payType;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first, so the popup closes even when nothing is paid.
        dialog.popupWindow.dismiss();
        PaymentDialog.PaymentCallback callback = dialog.callback;
        // Until the payment types are loaded there is nothing to pay with.
        if (callback != null && !dialog.adapter.getData().isEmpty()) {
            // selectedPosition must lie within the loaded list. The cast requires the adapter to
            // hold PayListRe items.
            PayListRe payListRe = (PayListRe) dialog.adapter.getItem(dialog.adapter.selectedPosition);
            // Google Pay is paid in Play billing after a Google order; the other types get an
            // order with a payment page.
            if (PayListRe.GOOGLE_TYPE.equalsIgnoreCase(payListRe.type)) {
                callback.onPayResult(payType, category);
            } else {
                callback.onPaySelected(payType, payListRe, category);
            }
        }
    }
}
