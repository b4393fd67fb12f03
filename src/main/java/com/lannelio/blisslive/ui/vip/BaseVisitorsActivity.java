package com.lannelio.blisslive.ui.vip;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import com.lannelio.wooui.activity.WooActivity;

import adapter.MixedItemAdapter;

/**
 * Shared part of RecentVisitorsActivity and VisitorsActivity: the visitor list with its empty
 * text, retry text and progress bar. VM stays the first type argument, as WooActivity creates the
 * view model from it.
 */
public abstract class BaseVisitorsActivity<VM extends VisitorsViewModel> extends WooActivity<VM, ViewBinding> {
    /**
     * Exactly one of the four views is visible for each state. Any other value hides all four.
     */
    public static final int STATE_CONTENT = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_LOADING = 3;

    public MixedItemAdapter adapter;

    /** Shows the layout under the visitors title and sets up its list. */
    public void setUpVisitorList(int layoutResId) {
        setContentView(layoutResId);
        setTitleText(getString(R.string.profile_title_visitors));
        RecyclerView list = findViewById(R.id.rv_visitors);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Each call makes a new adapter, so listeners set on an earlier one are lost.
        adapter = new MixedItemAdapter(0);
        list.setAdapter(adapter);
    }

    public void setPageState(int state) {
        findViewById(R.id.rv_visitors).setVisibility(state == STATE_CONTENT ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_visitors_empty).setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_visitors_retry).setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
        findViewById(R.id.pb_visitors).setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
    }
}
