/*
 * Wires the country drawer to the action bar toggle and tells the hosting MainActivity to hide its
 * quick-match bar while the drawer is open and to show it again once the drawer closes.
 */
package com.lannelio.blisslive.ui.main;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.lannelio.blisslive.R;

/**
 * Toggle of the home country drawer: the quick-match bar hides while the drawer is open.
 */
public final class DrawerToggle extends ActionBarDrawerToggle {
    public final IndexFragment fragment;

    public DrawerToggle(IndexFragment fragment, Activity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        setQuickMatchHidden(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        setQuickMatchHidden(false);
    }

    public final void setQuickMatchHidden(boolean hidden) {
        // The activity is read on each call instead of being stored; when the fragment is detached
        // or hosted by another activity type, getActivity gives null or that other type and the
        // call does nothing.
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setQuickMatchHidden(hidden);
        }
    }
}
