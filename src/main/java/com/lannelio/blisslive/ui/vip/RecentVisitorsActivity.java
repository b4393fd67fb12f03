package com.lannelio.blisslive.ui.vip;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.wooui.activity.WooActivity;

import java.util.List;

import adapter.MixedItemAdapter;
import app.click.ClickDispatcher;

/**
 * The visitors of my profile, for a VIP; a visitor opens their profile.
 */
public class RecentVisitorsActivity extends WooActivity<VisitorsViewModel, ViewBinding> {
    public static int code;
    public static final int STATE_CONTENT = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_LOADING = 3;

    public MixedItemAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_visitors);
        setTitleText(getString(R.string.profile_title_visitors));
        RecyclerView list = findViewById(R.id.rv_visitors);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MixedItemAdapter(0);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                ItInfoActivity.start(RecentVisitorsActivity.this, ((UserBean) adapter.getItem(position)).userStringId);
            }
        });
        findViewById(R.id.tv_visitors_retry).setOnClickListener(new ClickDispatcher(this, 24));
        viewModel.visitorList.observe(this, new Observer<List<UserBean>>() {
            @Override
            public void onChanged(List<UserBean> users) {
                adapter.setList(users);
                setPageState(users.isEmpty() ? STATE_EMPTY : STATE_CONTENT);
            }
        });
        viewModel.errorData.observe(this, new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                setPageState(STATE_ERROR);
            }
        });
        setPageState(STATE_LOADING);
        viewModel.refresh();
    }

    public final void setPageState(int state) {
        findViewById(R.id.rv_visitors).setVisibility(state == STATE_CONTENT ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_visitors_empty).setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_visitors_retry).setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
        findViewById(R.id.pb_visitors).setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
    }
}
