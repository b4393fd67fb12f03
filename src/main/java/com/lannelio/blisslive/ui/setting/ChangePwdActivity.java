package com.lannelio.blisslive.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.local.KeyValueData;

import app.log.ToastUtil;

/**
 * Changes the password of an account that has one. The server checks the current password; the
 * new one must have 6 to 16 characters and be typed twice alike.
 */
public class ChangePwdActivity extends BasePasswordActivity<ChangePwdViewModel> {
    public EditText oldInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpPasswordLayout(R.layout.activity_change_pwd);
        oldInput = findViewById(R.id.et_old_pwd);
    }

    @Override
    public final void submit() {
        String pw = oldInput.getText().toString();
        String newPw = newInput.getText().toString();
        // Only emptiness is checked for the current password; whether it is right is for the
        // server to decide.
        if (TextUtils.isEmpty(pw)) {
            ToastUtil.showToastResource(R.string.pwd_old_empty, 0);
        } else if (checkNewPassword(newPw)) {
            viewModel.changePwd(pw, newPw);
        }
    }

    @Override
    public void onDataChanged(Object data) {
        dismissLoading();
        ToastUtil.showToastResource(R.string.modify_suc, 0);
        // An empty stored password means there is no remembered login, and it stays empty.
        KeyValueData keyValueData = KeyValueData.getInstance();
        // A remembered login keeps working with the new password.
        if (!TextUtils.isEmpty(keyValueData.getDefaultLoginPassword())) {
            keyValueData.setDefaultLoginPassword(newInput.getText().toString());
        }
        finish();
    }
}
