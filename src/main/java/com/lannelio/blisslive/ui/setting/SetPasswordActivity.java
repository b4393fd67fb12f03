package com.lannelio.blisslive.ui.setting;

import android.os.Bundle;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.local.KeyValueData;

import app.log.ToastUtil;

/**
 * Sets a first password for an account signed in without one. The password must have 6 to 16
 * characters and be typed twice alike.
 */
public class SetPasswordActivity extends BasePasswordActivity<SetPasswordViewModel> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpPasswordLayout(R.layout.activity_set_password);
    }

    @Override
    public final void submit() {
        // There is no current password here, only the new password and its confirmation.
        String pw = newInput.getText().toString();
        if (checkNewPassword(pw)) {
            viewModel.setPassword(pw);
        }
    }

    @Override
    public void onDataChanged(Object data) {
        dismissLoading();
        // Loading was shown by onUrlData when the request started.
        ToastUtil.showToastResource(R.string.modify_suc, 0);
        // From now on the account screen offers ChangePwdActivity.
        KeyValueData.getInstance().setIsHasPw(true);
        finish();
    }
}
