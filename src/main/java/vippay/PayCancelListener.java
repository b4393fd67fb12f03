package vippay;

import app.analytics.Analytics;
import dialog.VipBackDialog;

/**
 * Back-dialog choices during payment; only "think again" does anything.
 */
public final class PayCancelListener implements VipBackDialog.Listener {

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onThinkAgain() {
        Analytics analytics = Analytics.Holder.INSTANCE;
        // The source is set before tracking so this page view is attributed to the think-again
        // choice.
        analytics.source = "payment_thinkagain";
        analytics.trackPage(0L, 0L, "page_to_diamond");
    }
}
