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
 * Changes the password of an account that has one. The server checks the current password; the
 * new one must have 6 to 16 characters and be typed twice alike.
 */
public class ChangePwdActivity extends SingleDataActivity<ChangePwdViewModel, ViewBinding, Object> {
    public EditText oldInput;
    public EditText newInput;
    public EditText confirmInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        oldInput = findViewById(R.id.et_old_pwd);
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
        String pw = oldInput.getText().toString();
        String newPw = newInput.getText().toString();
        if (TextUtils.isEmpty(pw)) {
            ToastUtil.showToastResource(R.string.pwd_old_empty, 0);
        } else if (newPw.length() < 6 || newPw.length() > 16) {
            ToastUtil.showToastResource(R.string.pwd_length, 0);
        } else if (!newPw.equals(confirmInput.getText().toString())) {
            ToastUtil.showToastResource(R.string.pwd_not_same, 0);
        } else {
            viewModel.changePwd(pw, newPw);
        }
    }

    @Override
    public void onDataChanged(Object data) {
        dismissLoading();
        ToastUtil.showToastResource(R.string.modify_suc, 0);
        KeyValueData keyValueData = KeyValueData.getInstance();
        // A remembered login keeps working with the new password.
        if (!TextUtils.isEmpty(keyValueData.getDefaultLoginPassword())) {
            keyValueData.setDefaultLoginPassword(newInput.getText().toString());
        }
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
