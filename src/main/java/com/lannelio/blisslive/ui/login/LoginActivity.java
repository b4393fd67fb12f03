/*
 * Reads an account and password, checks that neither is empty and hands them to the view model;
 * loading and the next screen come from BaseLoginActivity, while a failure adds a toast. The
 * fields start with the remembered credentials, and a kick-out message from the intent is shown on
 * creation.
 */
package com.lannelio.blisslive.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.local.KeyValueData;

import app.log.ToastUtil;
import stats.CallManager;

/**
 * Account and password login, opened from LoginIndexActivity and when a login account is remembered.
 */
public class LoginActivity extends BaseLoginActivity<LoginViewModel, ViewBinding> {
    public EditText accountInput;
    public EditText passwordInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        accountInput = findViewById(R.id.et_account);
        passwordInput = findViewById(R.id.et_password);
        // The remembered account (and password, when one is kept) is filled in.
        accountInput.setText(KeyValueData.getInstance().getDefaultLoginAccount());
        passwordInput.setText(KeyValueData.getInstance().getDefaultLoginPassword());
        // KickOutTask opens this screen after a logout; its description, if any, is shown.
        String kickOutDesc = getIntent().getStringExtra("KICK_OUT_DESC");
        // A toast needs both the KICK_OUT flag and a non-empty description; either one alone shows
        // nothing.
        if (getIntent().getBooleanExtra("KICK_OUT", false) && !TextUtils.isEmpty(kickOutDesc)) {
            ToastUtil.showToast(kickOutDesc);
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.tv_login) {
            // Only the account is trimmed: surrounding spaces in a password are sent as typed, and
            // a password made only of spaces passes the empty check.
            String account = accountInput.getText().toString().trim();
            String password = passwordInput.getText().toString();
            if (TextUtils.isEmpty(account)) {
                ToastUtil.showToastResource(R.string.login_account_empty, Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showToastResource(R.string.login_password_empty, Toast.LENGTH_SHORT);
                return;
            }
            CallManager.hideKeyboard(getWindow().getDecorView());
            viewModel.login(account, password);
        }
    }

    @Override
    public void onErrorData(ErrorData model) {
        // super hides the loading shown when the request started; the toast is the same for every
        // error code.
        super.onErrorData(model);
        ToastUtil.showToastResource(R.string.login_failed, Toast.LENGTH_SHORT);
    }
}
