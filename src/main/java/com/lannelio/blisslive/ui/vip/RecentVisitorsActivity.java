/*
 * Lists the visitors of the current user's profile and opens a visitor's profile when the row is
 * tapped. The page starts in the loading state and then calls refresh. An answer shows either the
 * list or the empty text, and an error shows the retry text, which is wired to ClickDispatcher
 * code 24.
 */
package com.lannelio.blisslive.ui.vip;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;

import java.util.List;

import app.click.ClickDispatcher;

/**
 * The visitors of my profile, for a VIP; a visitor opens their profile.
 */
public class RecentVisitorsActivity extends BaseVisitorsActivity<VisitorsViewModel> {
    public static int code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any use of adapter, because setUpVisitorList creates it; until then
        // adapter is null.
        setUpVisitorList(R.layout.activity_recent_visitors);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Assumes every adapter item is a UserBean; the visitor's string id is passed to
                // ItInfoActivity.start.
                ItInfoActivity.start(RecentVisitorsActivity.this, ((UserBean) adapter.getItem(position)).userStringId);
            }
        });
        findViewById(R.id.tv_visitors_retry).setOnClickListener(new ClickDispatcher(this, 24));
        viewModel.visitorList.observe(this, new Observer<List<UserBean>>() {
            @Override
            public void onChanged(List<UserBean> users) {
                adapter.setList(users);
                // An empty list, such as zero visitors, shows the empty text instead of an empty
                // RecyclerView.
                setPageState(users.isEmpty() ? STATE_EMPTY : STATE_CONTENT);
            }
        });
        viewModel.errorData.observe(this, new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                // Any error hides the list, even if a previous answer had filled it.
                setPageState(STATE_ERROR);
            }
        });
        // Set before refresh so the progress bar shows until visitorList or errorData fires.
        setPageState(STATE_LOADING);
        viewModel.refresh();
    }
}
