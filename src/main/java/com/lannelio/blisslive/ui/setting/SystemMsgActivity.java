/*
 * Shows system messages in a list that grows one page at a time. loadPage marks a request as
 * running and asks SystemMsgViewModel for the current page. The page comes back through msgList
 * into showPage, and a failure comes back through errorData; both clear loading. The scroll
 * listener and these observers share page, loading and hasMore, so a new page is asked for only
 * when no request is running and the last page was full. setPageState shows exactly one of four
 * views: the list, the empty text, the retry text or the progress bar.
 */
package com.lannelio.blisslive.ui.setting;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.SystemMsgRe;
import com.lannelio.wooui.activity.WooActivity;

import java.util.List;

import adapter.SystemMsgAdapter;
import app.click.ClickDispatcher;

/**
 * System messages, newest first. The next page loads when the list is scrolled to its end; a
 * failed first page shows a retry text (ClickDispatcher case 17).
 */
public class SystemMsgActivity extends WooActivity<SystemMsgViewModel, ViewBinding> {
    public static final int STATE_CONTENT = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_LOADING = 3;

    public int page = 1;
    public int pageSize = 20;
    public boolean loading;
    public boolean hasMore = true;
    public SystemMsgAdapter adapter;
    public RecyclerView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        listView = findViewById(R.id.rv_msg);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SystemMsgAdapter();
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down. page is
                // raised before loadPage so that the request asks for the next page, for example 1
                // then 2.
                if (!loading && hasMore && !recyclerView.canScrollVertically(1)) {
                    page++;
                    loadPage();
                }
            }
        });
        findViewById(R.id.tv_retry).setOnClickListener(new ClickDispatcher(this, 17));
        // Any value posted to urlData also sets loading, which keeps the scroll listener from
        // asking for another page while one is running.
        viewModel.urlData.observe(this, data -> loading = true);
        viewModel.msgList.observe(this, new Observer<List<SystemMsgRe.DataBean>>() {
            @Override
            public void onChanged(List<SystemMsgRe.DataBean> list) {
                showPage(list);
            }
        });
        viewModel.errorData.observe(this, new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData data) {
                loading = false;
                // Only a failed first page replaces the screen with the retry text; a failure on a
                // later page leaves the loaded list on screen.
                if (page == 1) {
                    setPageState(STATE_ERROR);
                } else {
                    // The failed page is asked again on the next scroll to the end.
                    page--;
                }
            }
        });
        // The progress bar shows first, then the request goes out. showPage, or the error observer
        // while page is still 1, replaces it.
        setPageState(STATE_LOADING);
        loadPage();
    }

    public final void loadPage() {
        // loading is set here as well as by the urlData observer, so a second scroll event that
        // comes before the request starts cannot ask for a page again.
        loading = true;
        viewModel.loadMsgList(page, pageSize);
    }

    public final void showPage(List<SystemMsgRe.DataBean> list) {
        loading = false;
        // A short page ends the paging. With pageSize 20, a page of 20 keeps hasMore true, while a
        // page of 12 or a null list sets it false.
        hasMore = list != null && list.size() >= pageSize;
        // The first page replaces the adapter's list and later pages are appended to it. A null
        // later page adds nothing.
        if (page == 1) {
            adapter.setList(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        // The state follows all of the adapter's data, not just this page, so an empty third page
        // after two full ones still shows the list.
        setPageState(adapter.getData().isEmpty() ? STATE_EMPTY : STATE_CONTENT);
    }

    public final void setPageState(int state) {
        listView.setVisibility(state == STATE_CONTENT ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_empty).setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_retry).setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
        findViewById(R.id.pb_loading).setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
    }
}
