/*
 * List observer for the VIP screen. It sets listLoadState to 1, rebuilds the banner adapter from
 * the new list and then refreshes the load state, in that order.
 */
package vippay;

import androidx.lifecycle.Observer;
import app.ui.binding.HomeBinding;
import com.lannelio.blisslive.ui.vip.VipActivity;

import java.util.List;

public final class VipListObserver implements Observer {
    public final VipActivity activity;

    public VipListObserver(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        VipActivity vipActivity = this.activity;
        vipActivity.listLoadState = 1;
        ((HomeBinding) vipActivity.viewBinding).banner.setAdapter(new VipActivity.VipBannerAdapter(list, vipActivity));
        vipActivity.refreshLoadState();
    }
}
