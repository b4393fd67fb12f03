/*
 * Observer for a payment URL string. It opens the URL in HtmlActivity from the diamond screen,
 * then posts a StartCodaEvent, the same event OrderResultObserver posts after starting a payment.
 */
package vippay;

import androidx.lifecycle.Observer;
import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.blisslive.ui.webview.HtmlActivity;
import com.lannelio.woodata.event.StartCodaEvent;

import org.greenrobot.eventbus.EventBus;

public final class PayUrlObserver implements Observer {
    public final DiamondActivity activity;

    public PayUrlObserver(DiamondActivity diamondActivity) {
        this.activity = diamondActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        HtmlActivity.start(this.activity.self, (String) obj);
        EventBus.getDefault().post(new StartCodaEvent());
    }
}
