/*
 * Reacts to taps on links in system messages: only a link equal to vip, ignoring case, sets the
 * shared analytics page source to system_vip and then opens VipActivity.
 */
package adapter;

import com.lannelio.blisslive.ui.vip.VipActivity;

import app.analytics.Analytics;
import app.session.HtmlUtils;

public final class VipLinkListener implements HtmlUtils.LinkClickListener {
    public final SystemMsgAdapter adapter;

    public VipLinkListener(SystemMsgAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onLinkClick(String link) {
        if ("vip".equalsIgnoreCase(link)) {
            Analytics.Holder.instance.pageSource = "system_vip";
            VipActivity.start(adapter.getContext(), false);
        }
    }
}
