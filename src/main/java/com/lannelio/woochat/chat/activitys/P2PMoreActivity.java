/*
 * Shows the partner from the userBean extra by nickname in the header. Clicks on the report row go
 * to a ClickDispatcher with code 28.
 */
package com.lannelio.woochat.chat.activitys;

import android.os.Bundle;

import com.lannelio.woodata.entities.UserBean;

import com.lannelio.blisslive.R;
import app.click.ClickDispatcher;
import com.lannelio.wooui.activity.BaseWooActivity;

/**
 * Options about the chat partner (extra userBean): reporting the user.
 */
public class P2PMoreActivity extends BaseWooActivity {
    public UserBean user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_more);
        // The userBean extra is required, because its nickname becomes the title right away.
        user = (UserBean) getIntent().getSerializableExtra("userBean");
        setTitleText(user.nickname);
        findViewById(R.id.tv_report).setOnClickListener(new ClickDispatcher(this, 28));
    }
}
