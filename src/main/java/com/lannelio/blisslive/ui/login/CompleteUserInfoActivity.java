package com.lannelio.blisslive.ui.login;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import com.lannelio.wooui.activity.WooActivity;

import viewmodel.BaseViewModel;

/**
 * Completes the profile after a login whose LoginRe has dataComplete false; the LoginRe comes as
 * JSON under "userinfoStr" in the "mBundle" extra.
 */
public class CompleteUserInfoActivity extends WooActivity<BaseViewModel, ViewBinding> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_user_info);
    }
}
