/*
 * Runnable posted on a purchase error; run calls onPayStart on every entry of the owner's
 * callbacks list, in list order.
 */
package app.billing;

import java.util.Iterator;

public final class NotifyStartTask implements Runnable {
  public final GooglePayHelper owner;

  public NotifyStartTask(GooglePayHelper owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    final Iterator iterator = this.owner.callbacks.iterator();
    while (iterator.hasNext()) {
      ((GooglePayHelper.PayCallback) iterator.next()).onPayStart();
    }
  }
}
