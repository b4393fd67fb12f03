/*
 * Opens a visitors screen from the mine fragment after a VIP check. Status 1 goes to
 * RecentVisitorsActivity. Any other status, and a failed check, go to VisitorsActivity. Each
 * screen is started from the fragment's context.
 */
package com.lannelio.blisslive.ui.main;

import android.content.Context;
import android.content.Intent;

import app.chat.data.AppLogger;

import com.lannelio.blisslive.ui.vip.RecentVisitorsActivity;
import com.lannelio.blisslive.ui.vip.VisitorsActivity;

public final class VisitorsNavListener implements AppLogger.VipCheckListener {
    public final MineFragment fragment;

    public VisitorsNavListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChecked(int status) {
        Intent intent;
        if (status == 1) {
            // getContext returns null when the fragment is detached, so this callback needs the
            // fragment to be attached when it runs.
            Context context = fragment.getContext();
            int i = RecentVisitorsActivity.code;
            intent = new Intent(context, RecentVisitorsActivity.class);
            context.startActivity(intent);
        } else {
            Context context = fragment.getContext();
            int i = VisitorsActivity.code;
            intent = new Intent(context, VisitorsActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public final void onCheckFailed() {
        // A failed check falls back to the same screen as a status other than 1.
        Context context = fragment.getContext();
        int i = VisitorsActivity.code;
        Intent intent = new Intent(context, VisitorsActivity.class);
        context.startActivity(intent);
    }

}
