// Stands in for Paytm All-in-One SDK's TransactionManager. There is no Paytm app or server here:
// a transaction ends cancelled, unpaid, unless a test has called answerWith(response), whose
// bundle is then handed to onTransactionResponse.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TransactionManager {
    private static Bundle answer;

    public final PaytmOrder order;
    public final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    /** Test hook: later transactions answer with this response (e.g. STATUS=TXN_SUCCESS); null brings back the cancel. */
    public static synchronized void answerWith(Bundle response) {
        answer = response;
    }

    /**
     * Ignores the activity and shows no payment screen, unlike Paytm's SDK, which opens its
     * checkout.
     */
    public void startTransaction(Activity activity) {
        final Bundle response;
        synchronized (TransactionManager.class) {
            response = answer != null ? new Bundle(answer) : null;
        }
        if (response != null) {
            response.putString("ORDERID", order.orderId);
            response.putString("TXNAMOUNT", order.amount);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    callback.onTransactionResponse(response);
                } else {
                    callback.onTransactionCancel("Transaction cancelled", null);
                }
            }
        });
    }
}
