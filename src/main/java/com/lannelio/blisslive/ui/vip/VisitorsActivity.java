package com.lannelio.blisslive.ui.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.UserBean;

import java.util.List;

import app.click.ClickDispatcher;
import app.login.dialog.IndexedClickListener;
import vippay.VisitorsErrorObserver;

/**
 * The visitors of my profile for a user without VIP: how many there were, with the list locked
 * behind the VIP page (IndexedClickListener case 20).
 */
public class VisitorsActivity extends BaseVisitorsActivity<VisitorsViewModel> {
    public static int code;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpVisitorList(R.layout.activity_visitors);
        findViewById(R.id.tv_visitors_unlock).setOnClickListener(new IndexedClickListener(this, 20));
        // Case 25 must match the retry case in ClickDispatcher, which differs from the recent
        // visitors page's 24.
        findViewById(R.id.tv_visitors_retry).setOnClickListener(new ClickDispatcher(this, 25));
        viewModel.visitorList.observe(this, new Observer<List<UserBean>>() {
            @Override
            public void onChanged(List<UserBean> users) {
                adapter.setList(users);
                ((TextView) findViewById(R.id.tv_visitors_count)).setText(getString(R.string.profile_visitors_count, users.size()));
                setPageState(users.isEmpty() ? STATE_EMPTY : STATE_CONTENT);
            }
        });
        // Errors go to VisitorsErrorObserver, not straight to STATE_ERROR as on the recent
        // visitors page.
        viewModel.errorData.observe(this, new VisitorsErrorObserver(this));
        setPageState(STATE_LOADING);
        viewModel.refresh();
    }

    /**
     * The list shows under the lock, which stays over it until the user is a VIP.
     */
    @Override
    public final void setPageState(int state) {
        // The base state is set first, so the list and the lock switch in one call.
        super.setPageState(state);
        // The lock follows the list: it shows with content and hides for the empty, error and
        // loading states.
        findViewById(R.id.ll_visitors_lock).setVisibility(state == STATE_CONTENT ? View.VISIBLE : View.GONE);
    }
}
