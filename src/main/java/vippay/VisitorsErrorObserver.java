/*
 * Error observer for the visitors screen that switches the page to state 2, the same error value
 * the diamond observers store in their load-state fields.
 */
package vippay;

import androidx.lifecycle.Observer;
import com.lannelio.blisslive.ui.vip.VisitorsActivity;
import com.lannelio.woodata.entities.ErrorData;

public final class VisitorsErrorObserver implements Observer {
    public final VisitorsActivity activity;

    public VisitorsErrorObserver(VisitorsActivity visitorsActivity) {
        this.activity = visitorsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ErrorData errorData = (ErrorData) obj;
        VisitorsActivity visitorsActivity = this.activity;
        int i = VisitorsActivity.DEFAULT_FLAG;
        visitorsActivity.setPageState(2);
    }
}
