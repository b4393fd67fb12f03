/*
 * Error observer that marks the diamond screen's vipLoadState as 2 and then redraws its load
 * state.
 */
package vippay;

import androidx.lifecycle.Observer;
import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.woodata.entities.ErrorData;

public final class DiamondPayFailObserver implements Observer {
    public final DiamondActivity activity;

    public DiamondPayFailObserver(DiamondActivity diamondActivity) {
        this.activity = diamondActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ErrorData errorData = (ErrorData) obj;
        DiamondActivity diamondActivity = this.activity;
        // 2 is the same error value DiamondStatusObserver stores in goodsLoadState and
        // VisitorsErrorObserver passes to setPageState.
        diamondActivity.vipLoadState = 2;
        diamondActivity.refreshLoadState();
    }
}
