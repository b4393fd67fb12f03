// Stands in for Paytm All-in-One SDK's PaytmPaymentTransactionCallback: the transaction's outcome.
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle response);

    void onTransactionCancel(String message, Bundle response);
}
