package com.lannelio.blisslive.ui.login;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import com.lannelio.wooui.activity.WooActivity;

import viewmodel.BaseViewModel;

/**
 * Account and password login, opened from LoginIndexActivity and when a login account is remembered.
 */
public class LoginActivity extends WooActivity<BaseViewModel, ViewBinding> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }
}
