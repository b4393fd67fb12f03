package common;

import android.os.Bundle;
import android.text.TextUtils;

import com.lannelio.woodata.event.PayFinishEvent;
import com.lannelio.woodata.event.PaySuccessEvent;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Outcome of a Paytm transaction started by OrderResultObserver. As with the result DiamondActivity
 * gets under request code 123, only TXN_SUCCESS counts as paid.
 */
public final class CallManager implements PaytmPaymentTransactionCallback {

    @Override
    public void onTransactionResponse(Bundle response) {
        // A null bundle or any other status posts nothing, so neither event fires.
        if (response != null && TextUtils.equals(response.getString("STATUS"), "TXN_SUCCESS")) {
            // Success is posted before finish on every paid transaction.
            EventBus.getDefault().post(new PaySuccessEvent());
            EventBus.getDefault().post(new PayFinishEvent());
        }
    }

    @Override
    public void onTransactionCancel(String message, Bundle response) {
    }
}
