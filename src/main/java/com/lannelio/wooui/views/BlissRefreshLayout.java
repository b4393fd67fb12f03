package com.lannelio.wooui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.tasks.CallbackAdapter;

/**
 * Pull-to-refresh layout of a paged list: a pull-down asks its listener for the first page, the
 * end of the list loads the next page (CallbackAdapter.loadMore).
 */
public class BlissRefreshLayout extends SmartRefreshLayout {
    public interface RefreshListener {
        void onRefresh();
    }

    public BlissRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces both listeners of the layout. A pull-down calls the listener directly; reaching the
     * end goes through a CallbackAdapter, which gets this layout and the listener.
     */
    public void setRefreshListener(RefreshListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // The RefreshLayout argument is dropped, so the listener only learns that a
                // refresh was asked for.
                listener.onRefresh();
            }
        });
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // A new adapter is made for every load-more event.
                new CallbackAdapter(0, BlissRefreshLayout.this, listener).loadMore();
            }
        });
    }
}
