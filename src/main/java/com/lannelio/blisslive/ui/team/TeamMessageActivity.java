/*
 * Shows a paged list of messages and sends the page requests itself, with no view model.
 * loadMessages sends the current page number with PAGE_SIZE. Its listener calls showPage on
 * success or handles the failure; both paths clear loading and end any pull-to-refresh. The scroll
 * listener, the pull-to-refresh reload and the retry text all end in loadMessages and share page,
 * loading and hasMore.
 */
package com.lannelio.blisslive.ui.team;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.woodata.entities.request.SystemMsgReq;
import com.lannelio.woodata.entities.response.SystemMsgRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import com.lannelio.blisslive.R;
import adapter.SystemMsgAdapter;
import app.login.dialog.IndexedClickListener;
import app.net.HttpRequests;
import com.lannelio.wooui.activity.BaseWooActivity;

/**
 * The app team's messages, opened from the team row at the top of the message box (action
 * com.lannelio.blisslive.TeamMessageActivity). Pulling down reloads, scrolling to the end loads
 * the next page, and a failed first page shows a retry text.
 */
public class TeamMessageActivity extends BaseWooActivity {
    /** The first page. */
    public static final int DEFAULT_VALUE = 1;
    public static final int PAGE_SIZE = 20;

    /**
     * Pages count from 1. DEFAULT_VALUE also marks the first page in showPage and in the failure
     * branch.
     */
    public int page = DEFAULT_VALUE;
    public boolean loading;
    public boolean hasMore = true;
    public SystemMsgAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public View emptyView;
    public View retryView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_message);
        setTitleText(getString(R.string.app_team, getString(R.string.bliss_name)));
        refreshLayout = findViewById(R.id.srl_refresh);
        emptyView = findViewById(R.id.tv_empty);
        retryView = findViewById(R.id.tv_retry);
        RecyclerView listView = findViewById(R.id.recyclerView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SystemMsgAdapter();
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The next page is asked for only when no request is running, the last page was
                // full, and the list cannot scroll further down.
                if (!loading && hasMore && !recyclerView.canScrollVertically(1)) {
                    page++;
                    loadMessages();
                }
            }
        });
        // reload resets page to the first page but leaves hasMore alone; showPage then sets it
        // again from the new first page.
        refreshLayout.setOnRefreshListener(layout -> reload());
        retryView.setOnClickListener(new IndexedClickListener(this, 18));
        loadMessages();
    }

    public final void reload() {
        page = DEFAULT_VALUE;
        loadMessages();
    }

    /** Loads the current page. */
    public final void loadMessages() {
        loading = true;
        // The retry text is hidden at the start of each attempt and comes back only if a first
        // page fails.
        retryView.setVisibility(View.GONE);
        SystemMsgReq req = new SystemMsgReq();
        req.page = page;
        req.size = PAGE_SIZE;
        HttpRequests.requestSimple("/OuuOqMZYMzbgXxRPhjMOEQ==/NNMMb9kxsddTqA4gcOACRwZYuSrjYxOcnYepCOcSx7o=", req, SystemMsgRe.class,
                new HttpResponeListenerImpl<SystemMsgRe>() {
                    @Override
                    public void onSuccess(String url, SystemMsgRe result) {
                        // A null result is passed on as a null list. That ends paging, and on the
                        // first page the null list goes to setList.
                        showPage(result != null ? result.getData() : null);
                    }

                    @Override
                    public void onFailure(String url, int errorCode, Throwable throwable) {
                        loading = false;
                        refreshLayout.finishRefresh();
                        // A failed first page shows the retry text. A failed later page steps page
                        // back, for example from 3 to 2, so the next scroll asks for 3 again.
                        if (page == DEFAULT_VALUE) {
                            retryView.setVisibility(View.VISIBLE);
                        } else {
                            page--;
                        }
                    }
                });
    }

    public final void showPage(List<SystemMsgRe.DataBean> list) {
        loading = false;
        refreshLayout.finishRefresh();
        // With PAGE_SIZE 20, a page of 20 keeps paging on; 19 or fewer items, or a null list,
        // stops it.
        hasMore = list != null && list.size() >= PAGE_SIZE;
        if (page == DEFAULT_VALUE) {
            adapter.setList(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        // The empty text follows the adapter's whole list, so it shows only when no message has
        // loaded at all.
        emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
