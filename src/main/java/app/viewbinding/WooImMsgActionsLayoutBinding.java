/*
 * Holds views of the message actions layout, which the caller has already found and passes to the
 * constructor; nothing is looked up or checked here, so any field can be null if null was passed.
 */
package app.viewbinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Views of woo_im_msg_actions_layout: the action pages and their page dots.
 */
public final class WooImMsgActionsLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout dotsContainer;
    public final LinearLayout actionsPanel;
    public final ViewPager actionsPager;

    public WooImMsgActionsLayoutBinding(LinearLayout rootView, LinearLayout dotsContainer, LinearLayout actionsPanel, ViewPager actionsPager) {
        this.rootView = rootView;
        this.dotsContainer = dotsContainer;
        this.actionsPanel = actionsPanel;
        this.actionsPager = actionsPager;
    }

    @Override
    public LinearLayout getRoot() {
        // getRoot returns the outer LinearLayout, the same object stored as rootView.
        return rootView;
    }
}
