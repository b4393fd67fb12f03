/*
 * Lists the settings entries and wires each one to its handler. Account, blocked users and rating
 * share SettingClickListener, told apart by kind. About uses IndexedClickListener. Logout opens a
 * SettingPopup whose choices go to SettingPopupCallback.
 */
package com.lannelio.blisslive.ui.setting;

import android.content.Context;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import com.lannelio.wooui.activity.WooActivity;

import app.login.dialog.IndexedClickListener;
import app.setting.listener.SettingClickListener;
import app.setting.listener.SettingPopupCallback;
import app.setting.listener.SettingPopupClickListener;
import popup.SettingPopup;
import viewmodel.BaseViewModel;

/**
 * Settings, opened from the Mine tab: account, blocked users, rating, about and logout.
 */
public class SettingActivity extends WooActivity<BaseViewModel, ViewBinding> {
    public static final int REQUEST_CODE = 0;
    public Context activity;
    public SettingPopup settingPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored as a Context for code that works with this screen outside the activity.
        activity = this;
        setContentView(R.layout.activity_setting);
        findViewById(R.id.tv_user_info).setOnClickListener(new SettingClickListener(this, 0));
        findViewById(R.id.tv_blocks).setOnClickListener(new SettingClickListener(this, 1));
        // Any kind other than 0 and 1 shows the rating dialog.
        findViewById(R.id.tv_rate).setOnClickListener(new SettingClickListener(this, 2));
        findViewById(R.id.tv_about).setOnClickListener(new IndexedClickListener(this, 17));
        // The popup is built once here and reused for every logout tap.
        settingPopup = new SettingPopup(this, new SettingPopupCallback(this));
        findViewById(R.id.tv_logout).setOnClickListener(new SettingPopupClickListener(settingPopup, 0));
    }

    @Override
    public void onDestroy() {
        // The popup is dismissed before the activity is torn down, so a popup still showing is not
        // left on the finished screen's window.
        settingPopup.popupWindow.dismiss();
        super.onDestroy();
    }
}
