/*
 * Stores each back-intercept response on the diamond screen. If the retain popup already exists,
 * it also sets the popup title to the response's retaining words, rendered as HTML.
 */
package vippay;

import android.text.Html;

import androidx.lifecycle.Observer;
import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.woodata.entities.response.BackInterceptRe;

public final class DiamondRetainingObserver implements Observer {
    public final DiamondActivity activity;

    public DiamondRetainingObserver(DiamondActivity diamondActivity) {
        this.activity = diamondActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        BackInterceptRe backInterceptRe = (BackInterceptRe) obj;
        DiamondActivity diamondActivity = this.activity;
        // Saved before the popup check, so the value is kept even when no popup exists yet.
        diamondActivity.backIntercept = backInterceptRe;
        if (diamondActivity.popup != null) {
            String retainingWords = backInterceptRe.retainingWords;
            if (diamondActivity.popup.titleView != null) {
                diamondActivity.popup.titleView.setText(Html.fromHtml(retainingWords));
            }
        }
    }
}
