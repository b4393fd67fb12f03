/*
 * Reacts to LiveData changes for the main screen, with the branch fixed at construction choosing
 * the behaviour. Branch 0 takes a Boolean and rebuilds the bottom navigation menu and the pager's
 * fragment list so that the match tab appears or disappears. Any other branch ignores the event's
 * contents and fills the quick match view with five default-constructed entries. The observer
 * reads and writes the activity's fields directly, so it must only be attached while that activity
 * is alive.
 */
package com.lannelio.blisslive.ui.main;

import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.ClientMatchRe;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面观察者
 */
public final class MainActivityObserver implements Observer<Object> {

    public final int branch;
    public final MainActivity activity;

    public MainActivityObserver(MainActivity activity, int branch) {
        this.branch = branch;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object event) {
        switch (branch) {
            default:
                int i = 0;
                ErrorData errorData = (ErrorData) event;
                List<ClientMatchRe> matchs = new ArrayList<>();
                while (i < 5) {
                    matchs.add(new ClientMatchRe());
                    i++;
                }
                activity.viewBinding.quickMatchView.setData(matchs);
                activity.viewBinding.quickMatchView.refresh();
                break;
            case 0:
                Boolean res = (Boolean) event;
                activity.showExtraTab = res;
                Menu menu =  activity.binding.bottomNav.getMenu();
                // The item at index 2 tells which menu is inflated, so the rebuild runs only when
                // the current menu differs; the menu must hold at least three items or getItem
                // throws.
                if(activity.showExtraTab){
                    if(menu.getItem(2).getItemId() != R.id.menu_match){
                        activity.fragments.add(2, new MatchFragment());
                        menu.clear();
                        activity.binding.bottomNav.inflateMenu(R.menu.main_nav_menu);
                        activity.pagerAdapter.notifyDataSetChanged();
                        // The limit is one more than the fragment count, so every page stays alive
                        // once it has been created.
                        activity.binding.viewPager.setOffscreenPageLimit(activity.fragments.size() + 1);
                        activity.binding.viewPager.setCurrentItem(0,false);
                    }
                }else{
                    if(menu.getItem(2).getItemId() != R.id.menu_msg){
                        menu.clear();
                        activity.binding.bottomNav.inflateMenu(R.menu.main_nav_menu_no_match);
                        for (Fragment f : activity.fragments){
                            if(f instanceof MatchFragment){
                                activity.fragments.remove(f);
                                // Breaking right after the removal keeps the for-each from
                                // stepping through the changed list, which would throw
                                // ConcurrentModificationException.
                                break;
                            }
                        }
                        activity.pagerAdapter.notifyDataSetChanged();
                        activity.binding.viewPager.setOffscreenPageLimit(activity.fragments.size() + 1);
                        activity.binding.viewPager.setCurrentItem(0,false);
                    }
                }
                // This runs on every change, even when the menu was left as it was.
                activity.addMsgBadge();
                break;
        }
    }

}
