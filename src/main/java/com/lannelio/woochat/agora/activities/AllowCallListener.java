/*
 * Handles the server's answer on whether the preview screen may place a call, sending the user to
 * the VIP page or to another screen when needed, and finishing the preview in every outcome.
 */
package com.lannelio.woochat.agora.activities;

import android.content.Intent;

import app.analytics.Analytics;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import util.ViewFinder;

public final class AllowCallListener extends HttpResponeListenerImpl<AllowCallRe> {

    public final PreviewVideoStrategyActivity activity;

    public AllowCallListener(final PreviewVideoStrategyActivity activity) {
        this.activity = activity;
    }

    /** 允许调用收听器 */
    @Override public final void onSuccess(final String url, final AllowCallRe response) {
        // A non-member gets the VIP page, tagged with a page source for analytics. A member whose
        // response says not enough gets the screen for that intent action. A member with enough
        // just leaves the preview.
        if (!response.member) {
            Analytics.Holder.instance.pageSource = "stra_vi_cov_pic";
            ViewFinder.showVipPage(activity);
        } else if (!response.enough) {
            activity.startActivity(new Intent("com.lannelio.blisslive.diamondrecharge"));
        }
        activity.finish();
    }

    @Override public final void onFailure(final String url, final int errorCode, final Throwable error) {
        // A failed request falls back to the VIP page.
        ViewFinder.showVipPage(activity);
        activity.finish();
    }
}
