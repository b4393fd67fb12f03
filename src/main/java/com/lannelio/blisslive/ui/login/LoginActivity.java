package com.lannelio.blisslive.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.event.FinishLoginEvent;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.activity.SingleDataActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.log.ToastUtil;
import stats.CallManager;

/**
 * Account and password login, opened from LoginIndexActivity and when a login account is remembered.
 */
public class LoginActivity extends SingleDataActivity<LoginViewModel, ViewBinding, LoginRe> {
    public EditText accountInput;
    public EditText passwordInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_login);
        accountInput = findViewById(R.id.et_account);
        passwordInput = findViewById(R.id.et_password);
        // The remembered account (and password, when one is kept) is filled in.
        accountInput.setText(KeyValueData.getInstance().getDefaultLoginAccount());
        passwordInput.setText(KeyValueData.getInstance().getDefaultLoginPassword());
        // KickOutTask opens this screen after a logout; its description, if any, is shown.
        String kickOutDesc = getIntent().getStringExtra("KICK_OUT_DESC");
        if (getIntent().getBooleanExtra("KICK_OUT", false) && !TextUtils.isEmpty(kickOutDesc)) {
            ToastUtil.showToast(kickOutDesc);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.tv_login) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent event) {
        finish();
    }

    @Override
    public void onDataChanged(LoginRe loginRe) {
        dismissLoading();
        if (loginRe.dataComplete) {
            MainActivity.start(this);
            EventBus.getDefault().post(new FinishLoginEvent());
            finish();
        } else {
            Intent intent = new Intent(this, CompleteUserInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userinfoStr", new Gson().toJson(loginRe));
            intent.putExtra("mBundle", bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onErrorData(ErrorData model) {
        dismissLoading();
        ToastUtil.showToastResource(R.string.login_failed, Toast.LENGTH_SHORT);
    }

    @Override
    public void onUrlData(UrlData model) {
        showLoading();
    }
}
