/*
 * Error observer that only asks the diamond screen to refresh its load state. Unlike
 * DiamondStatusObserver it changes no state field first, so the refresh shows whatever the fields
 * already hold.
 */
package vippay;

import androidx.lifecycle.Observer;
import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.woodata.entities.ErrorData;

public final class DiamondRefreshObserver implements Observer {
    public final DiamondActivity activity;

    public DiamondRefreshObserver(DiamondActivity diamondActivity) {
        this.activity = diamondActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ErrorData errorData = (ErrorData) obj;
        DiamondActivity diamondActivity = this.activity;
        int i = DiamondActivity.DEFAULT_FLAG;
        diamondActivity.refreshLoadState();
    }
}
