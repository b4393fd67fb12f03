/*
 * A ViewPager subclass with no added behaviour; both constructors forward to the framework for
 * building in code or XML.
 */
package com.lannelio.wooui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the tabbed screens (TabPagerBinding).
 */
public class WooViewPager extends ViewPager {
    public WooViewPager(Context context) {
        super(context);
    }

    public WooViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
