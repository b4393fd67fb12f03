/*
 * Runnable posted to the main handler after the server confirms a purchase; run hands the same
 * GoogleRe response to onPaySuccess of every entry in the owner's callbacks list, in list order.
 */
package app.billing;

import com.lannelio.woodata.entities.response.GoogleRe;

import java.util.Iterator;

public final class NotifyResultTask implements Runnable {
  public final GooglePayHelper owner;
  public final GoogleRe response;

  public NotifyResultTask(GooglePayHelper owner, GoogleRe response) {
    this.owner = owner;
    this.response = response;
  }

  @Override
  public void run() {
    final Iterator iterator = this.owner.callbacks.iterator();
    while (iterator.hasNext()) {
      ((GooglePayHelper.PayCallback) iterator.next()).onPaySuccess(this.response);
    }
  }
}
