/*
 * Observer that rebuilds the diamond screen's banner adapter from each new list and then refreshes
 * the screen's load state.
 */
package vippay;

import androidx.lifecycle.Observer;
import app.ui.binding.ScrollHomeBinding;
import com.lannelio.blisslive.ui.vip.DiamondActivity;

import java.util.List;

public final class DiamondListObserver implements Observer {
    public final DiamondActivity activity;

    public DiamondListObserver(DiamondActivity diamondActivity) {
        this.activity = diamondActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        DiamondActivity diamondActivity = this.activity;
        int i = DiamondActivity.DEFAULT_FLAG;
        ((ScrollHomeBinding) diamondActivity.viewBinding).banner.setAdapter(new DiamondActivity.VipBannerAdapter(list, diamondActivity));
        // Runs after setAdapter, so the refresh happens with the new banner content already in
        // place.
        diamondActivity.refreshLoadState();
    }
}
