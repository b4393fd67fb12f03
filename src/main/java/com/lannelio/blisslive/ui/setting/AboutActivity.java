/*
 * Shows the installed version name under the about title and wires the user agreement and privacy
 * texts to shared click handlers.
 */
package com.lannelio.blisslive.ui.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import com.lannelio.wooui.activity.WooActivity;

import app.click.ClickDispatcher;
import app.login.dialog.IndexedClickListener;
import viewmodel.BaseViewModel;

/**
 * About the app: its version and the user agreement and privacy pages. It has no view model
 * (WooActivity.shouldCreateViewModel).
 */
public class AboutActivity extends WooActivity<BaseViewModel, ViewBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // versionName stays null if the package lookup throws or reports no name; the version text
        // then keeps whatever the layout holds.
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (versionName != null) {
            ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.about_version, versionName));
        }
        // Both links use kind 15, but in two different listener classes, so each opens its own
        // page.
        findViewById(R.id.tv_user_agreement).setOnClickListener(new ClickDispatcher(this, 15));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new IndexedClickListener(this, 15));
    }
}
