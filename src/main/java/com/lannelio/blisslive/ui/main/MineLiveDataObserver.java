package com.lannelio.blisslive.ui.main;

import androidx.lifecycle.Observer;

import app.ui.binding.MineBinding;
import com.lannelio.woodata.entities.UserBean;

public final class MineLiveDataObserver implements Observer {
    public final int kind;
    public final MineFragment fragment;

    public MineLiveDataObserver(MineFragment mineFragment, int i) {
        this.kind = i;
        this.fragment = mineFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                MineFragment mineFragment = this.fragment;
                int i = MineFragment.DEFAULT_CODE;
                mineFragment.showUser((UserBean) obj);
                return;
            default:
                MineFragment mineFragment2 = this.fragment;
                Integer num = (Integer) obj;
                ((MineBinding) mineFragment2.binding).tvUnread.setVisibility(num.intValue() > 0 ? 0 : 8);
                return;
        }
    }
}
