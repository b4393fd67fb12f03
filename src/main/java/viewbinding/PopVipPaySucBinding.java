/*
 * Holds the root RelativeLayout and three TextViews of the VIP pay success popup as given to the
 * constructor; getRoot returns that root for whoever attaches it.
 */
package viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The views of pop_vip_pay_suc.
 */
public final class PopVipPaySucBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final TextView tvInfo;
    public final TextView tvSure;
    public final TextView tvTimer;

    /**
     * Does no lookup; every argument goes straight into its field.
     */
    public PopVipPaySucBinding(RelativeLayout rootLayout, TextView tvInfo, TextView tvSure, TextView tvTimer) {
        this.rootLayout = rootLayout;
        this.tvInfo = tvInfo;
        this.tvSure = tvSure;
        this.tvTimer = tvTimer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
