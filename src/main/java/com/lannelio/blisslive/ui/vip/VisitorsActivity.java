package com.lannelio.blisslive.ui.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.wooui.activity.WooActivity;

import java.util.List;

import adapter.MixedItemAdapter;
import app.click.ClickDispatcher;
import app.login.dialog.IndexedClickListener;
import vippay.VisitorsErrorObserver;

/**
 * The visitors of my profile for a user without VIP: how many there were, with the list locked
 * behind the VIP page (IndexedClickListener case 20).
 */
public class VisitorsActivity extends WooActivity<VisitorsViewModel, ViewBinding> {
    public static int code;
    public static final int DEFAULT_FLAG = 0;
    public static final int STATE_CONTENT = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_LOADING = 3;

    public MixedItemAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitors);
        setTitleText(getString(R.string.profile_title_visitors));
        RecyclerView list = findViewById(R.id.rv_visitors);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MixedItemAdapter(0);
        list.setAdapter(adapter);
        findViewById(R.id.tv_visitors_unlock).setOnClickListener(new IndexedClickListener(this, 20));
        findViewById(R.id.tv_visitors_retry).setOnClickListener(new ClickDispatcher(this, 25));
        viewModel.visitorList.observe(this, new Observer<List<UserBean>>() {
            @Override
            public void onChanged(List<UserBean> users) {
                adapter.setList(users);
                ((TextView) findViewById(R.id.tv_visitors_count)).setText(getString(R.string.profile_visitors_count, users.size()));
                setPageState(users.isEmpty() ? STATE_EMPTY : STATE_CONTENT);
            }
        });
        viewModel.errorData.observe(this, new VisitorsErrorObserver(this));
        setPageState(STATE_LOADING);
        viewModel.refresh();
    }

    /**
     * The list shows under the lock, which stays over it until the user is a VIP.
     */
    public final void setPageState(int state) {
        findViewById(R.id.rv_visitors).setVisibility(state == STATE_CONTENT ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_visitors_lock).setVisibility(state == STATE_CONTENT ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_visitors_empty).setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_visitors_retry).setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
        findViewById(R.id.pb_visitors).setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
    }
}
