/*
 * Stores each back-intercept response on the VIP screen. If its back dialog already exists, it
 * also sets the dialog title to the retaining words, rendered as HTML.
 */
package vippay;

import android.text.Html;

import androidx.lifecycle.Observer;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.woodata.entities.response.BackInterceptRe;
import app.chat.dialog.VipBackDialog;

public final class VipRetainingObserver implements Observer {
    public final VipActivity activity;

    public VipRetainingObserver(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        BackInterceptRe backInterceptRe = (BackInterceptRe) obj;
        VipActivity vipActivity = this.activity;
        // Saved before the dialog check, so the value is kept even when no dialog exists yet.
        vipActivity.backIntercept = backInterceptRe;
        VipBackDialog dialog = vipActivity.backDialog;
        if (dialog != null) {
            String str = backInterceptRe.retainingWords;
            if (dialog.titleView != null) {
                dialog.titleView.setText(Html.fromHtml(str));
            }
        }
    }
}
