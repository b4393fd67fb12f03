package com.lannelio.blisslive.ui.main;

import androidx.lifecycle.Observer;

import com.lannelio.woodata.entities.response.ClientMatchRe;
import com.lannelio.wooui.views.QuickMatchView;
import app.ui.binding.MainBinding;

import java.util.ArrayList;
import java.util.List;

public final class MatchListObserver implements Observer {
    public final MainActivity activity;

    public MatchListObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list = (List) obj;
        if (list == null) {
            list = new ArrayList();
            list.add(new ClientMatchRe());
        } else if (list.size() == 0) {
            list.add(new ClientMatchRe());
        }
        while (list.size() < 5) {
            list.addAll(list);
        }
        ((MainBinding) this.activity.viewBinding).quickMatchView.setData(list);
        QuickMatchView quickMatchView = ((MainBinding) this.activity.viewBinding).quickMatchView;
        // Kick off the view's handler loop only once.
        if (!quickMatchView.started) {
            quickMatchView.started = true;
            quickMatchView.handler.sendEmptyMessage(1);
        }
    }
}
