package com.lannelio.blisslive.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.activity.SingleDataActivity;

import app.log.ToastUtil;

/**
 * Sets a first password for an account signed in without one. The password must have 6 to 16
 * characters and be typed twice alike.
 */
public class SetPasswordActivity extends SingleDataActivity<SetPasswordViewModel, ViewBinding, Object> {
    public EditText newInput;
    public EditText confirmInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        newInput = findViewById(R.id.et_new_pwd);
        confirmInput = findViewById(R.id.et_confirm_pwd);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public final void submit() {
        String pw = newInput.getText().toString();
        if (pw.length() < 6 || pw.length() > 16) {
            ToastUtil.showToastResource(R.string.pwd_length, 0);
        } else if (!pw.equals(confirmInput.getText().toString())) {
            ToastUtil.showToastResource(R.string.pwd_not_same, 0);
        } else {
            viewModel.setPassword(pw);
        }
    }

    @Override
    public void onDataChanged(Object data) {
        dismissLoading();
        ToastUtil.showToastResource(R.string.modify_suc, 0);
        // From now on the account screen offers ChangePwdActivity.
        KeyValueData.getInstance().setIsHasPw(true);
        finish();
    }

    @Override
    public void onUrlData(UrlData data) {
        showLoading();
    }

    @Override
    public void onErrorData(ErrorData data) {
        dismissLoading();
        if (TextUtils.isEmpty(data.msg)) {
            ToastUtil.showToastResource(R.string.net_broken, 0);
        } else {
            ToastUtil.showToast(data.msg);
        }
    }
}
