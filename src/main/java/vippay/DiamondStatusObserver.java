/*
 * Goods-list error observer for the diamond screen. It sets goodsLoadState to 2, clears the
 * selection and refreshes the load state.
 */
package vippay;

import androidx.lifecycle.Observer;
import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.woodata.entities.ErrorData;

public final class DiamondStatusObserver implements Observer {
    public final DiamondActivity activity;

    public DiamondStatusObserver(DiamondActivity diamondActivity) {
        this.activity = diamondActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ErrorData errorData = (ErrorData) obj;
        DiamondActivity diamondActivity = this.activity;
        diamondActivity.goodsLoadState = 2;
        // -1 lies outside every valid list index, so no goods item stays selected.
        diamondActivity.selectedPosition = -1;
        diamondActivity.refreshLoadState();
    }
}
