/*
 * Payment-success popup built on CountdownPopup. It inflates its layout, binds three required text
 * views, makes the confirm button dismiss the popup and shows each countdown tick in the timer
 * text.
 */
package vippay;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.vip.VipActivity;
import util.ViewFinder;
import viewbinding.PopVipPaySucBinding;

public final class PaySuccessPopup extends CountdownPopup {
    public final PopVipPaySucBinding binding;

    public PaySuccessPopup(VipActivity vipActivity) {
        super(vipActivity);
        View inflate = LayoutInflater.from(vipActivity).inflate(R.layout.pop_vip_pay_suc, null, false);
        // i holds the id being looked up, so the exception below can name the first view that was
        // missing.
        int i = R.id.tv_info;
        TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tv_info, inflate);
        if (textView != null) {
            i = R.id.tv_sure;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tv_sure, inflate);
            if (textView2 != null) {
                i = R.id.tv_timer;
                TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.tv_timer, inflate);
                if (textView3 != null) {
                    // The cast requires the layout root to be a RelativeLayout, which becomes both
                    // the binding root and the popup content.
                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                    this.binding = new PopVipPaySucBinding(relativeLayout, textView, textView2, textView3);
                    setContentView(relativeLayout);
                    this.binding.tvSure.setOnClickListener(new PaySuccessClickListener(this));
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; for example, a missing tv_sure throws with
        // that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void updateCountdown(String str) {
        this.binding.tvTimer.setText(str);
    }
}
