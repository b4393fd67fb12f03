/*
 * Contract for a payment choice: the user either cancels or selects, passing an HttpResult.
 */
package paycallback;

import payment.HttpResult;

public interface PayActionListener {
    void onCancel();

    void onSelect(HttpResult ht);

}
