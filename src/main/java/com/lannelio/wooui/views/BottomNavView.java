package com.lannelio.wooui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;

import com.lannelio.blisslive.R;

/**
 * Bottom tab bar built from a menu resource: one tab per item, icon above title, one tab selected.
 * Each tab is a FrameLayout with the item's id, so findViewById(itemId) finds it (badges go there).
 */
public class BottomNavView extends LinearLayout {
    public interface OnItemSelectedListener {
        void onItemSelected(MenuItem item);
    }

    public final MenuBuilder menu;
    public OnItemSelectedListener listener;
    /**
     * Set only through setSelectedItemId, apart from the reset in inflateMenu.
     */
    public int selectedItemId;

    @SuppressLint("RestrictedApi")
    public BottomNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new MenuBuilder(context);
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * Adds the items of the menu resource and builds a tab for every item of the menu; the first
     * tab shows selected without the listener hearing of it, as the owner is still changing its
     * pages.
     */
    public void inflateMenu(int menuRes) {
        new SupportMenuInflater(getContext()).inflate(menuRes, menu);
        // Only the tabs are removed; the menu is not cleared, so every item it holds, earlier ones
        // included, gets a new tab.
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            FrameLayout tab = new FrameLayout(getContext());
            // The tab takes the item's id, so findViewById(itemId) and the id match in
            // setSelectedItemId both find it.
            tab.setId(item.getItemId());
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            // A color state list: setSelected on the tab passes down to this title, so its color
            // follows the selected tab.
            title.setTextColor(getResources().getColorStateList(R.color.main_tab_text));
            title.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            // -1 is MATCH_PARENT: the title fills the whole tab.
            tab.addView(title, new FrameLayout.LayoutParams(-1, -1));
            // The id is taken now, so a click selects by id, not through the MenuItem.
            tab.setOnClickListener(new TabClickListener(this, item.getItemId()));
            // Width 0 with weight 1 splits the bar evenly; four items get a quarter each.
            addView(tab, new LinearLayout.LayoutParams(0, -1, 1f));
        }
        // The listener is set aside so that selecting the first tab below is not reported.
        OnItemSelectedListener owner = listener;
        listener = null;
        // Resetting to 0 lets the call below go through, unless the first item's id is itself 0.
        selectedItemId = 0;
        if (menu.size() > 0) {
            setSelectedItemId(menu.getItem(0).getItemId());
        }
        // Restored on every path, including an empty menu.
        listener = owner;
    }

    /**
     * Selects the tab of the item; the listener hears of a change of tab only.
     */
    public void setSelectedItemId(int itemId) {
        // Reselecting the current tab does nothing: no view update and no callback.
        if (itemId == selectedItemId) {
            return;
        }
        selectedItemId = itemId;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            // Only the matching tab ends up selected; an id with no tab clears them all.
            tab.setSelected(tab.getId() == itemId);
        }
        MenuItem item = menu.findItem(itemId);
        // selectedItemId has already changed even when nothing is told, when there is no listener
        // or the id is not in the menu.
        if (listener != null && item != null) {
            listener.onItemSelected(item);
        }
    }

    /**
     * Clicks go through setSelectedItemId, so clicking the tab already selected does nothing.
     */
    public static final class TabClickListener implements OnClickListener {
        public final BottomNavView view;
        public final int itemId;

        public TabClickListener(BottomNavView view, int itemId) {
            this.view = view;
            this.itemId = itemId;
        }

        @Override
        public void onClick(View v) {
            view.setSelectedItemId(itemId);
        }
    }
}
