/*
 * Listener for the back dialog: cancel does nothing, while confirm sets the page source and tracks
 * a page event with both times zero.
 */
package vippay;

import app.analytics.Analytics;
import app.chat.dialog.VipBackDialog;

public final class PayCancelListener implements VipBackDialog.Listener {

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        Analytics analytics = Analytics.Holder.instance;
        analytics.pageSource = "payment_thinkagain";
        analytics.trackPage(0L, 0L, "page_to_diamond");
    }
}
