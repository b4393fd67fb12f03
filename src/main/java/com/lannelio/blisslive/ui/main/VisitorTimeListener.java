/*
 * Updates the visitor-time row of the mine fragment from the result of a VIP check. Status 1 shows
 * the row and icon with the stored timestamp formatted as a local date and minute. Any other
 * status hides them, and a failed check leaves the views unchanged.
 */
package com.lannelio.blisslive.ui.main;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.MineBinding;
import app.chat.data.AppLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class VisitorTimeListener implements AppLogger.VipCheckListener {
    public final MineFragment fragment;

    public VisitorTimeListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChecked(int status) {
        // Only status 1 shows the row. Otherwise the layout is collapsed with GONE, while the icon
        // is only made INVISIBLE.
        if (status == 1) {
            ((MineBinding) fragment.binding).visitorTimeLayout.setVisibility(View.VISIBLE);
            ((MineBinding) fragment.binding).visitorTimeIcon.setVisibility(View.VISIBLE);
            TextView view = ((MineBinding) fragment.binding).visitorTimeView;
            long time = AppLogger.InstanceHolder.instance.timestamp;
            int code = MineFragment.DEFAULT_CODE;
            // The pattern in the device's default zone drops seconds, so a time of 14:05:59 shows
            // as 14:05.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(time);
            format.setTimeZone(TimeZone.getDefault());
            view.setText(format.format(Long.valueOf(date.getTime())));
        } else {
            ((MineBinding) fragment.binding).visitorTimeLayout.setVisibility(View.GONE);
            ((MineBinding) fragment.binding).visitorTimeIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onCheckFailed() {
    }

}
