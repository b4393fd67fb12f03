package com.lannelio.blisslive.ui.one_register;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import com.lannelio.wooui.activity.WooActivity;

import viewmodel.BaseViewModel;

/**
 * One-step sign-up, opened from LoginIndexActivity.
 */
public class OneRegisterActivity extends WooActivity<BaseViewModel, ViewBinding> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_register);
    }
}
