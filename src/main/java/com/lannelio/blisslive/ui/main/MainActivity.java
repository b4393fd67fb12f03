package com.lannelio.blisslive.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import com.lannelio.wooui.activity.WooActivity;

import viewmodel.BaseViewModel;

/**
 * The main screen a logged-in user lands on.
 */
public class MainActivity extends WooActivity<BaseViewModel, ViewBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
