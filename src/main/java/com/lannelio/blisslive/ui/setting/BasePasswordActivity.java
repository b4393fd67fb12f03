package com.lannelio.blisslive.ui.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.wooui.activity.SingleDataActivity;

import app.log.ToastUtil;

/**
 * Shared part of ChangePwdActivity and SetPasswordActivity: the new password typed twice, its
 * checks, and the server's message on a failure. VM stays the first type argument, as WooActivity
 * creates the view model from it.
 */
public abstract class BasePasswordActivity<VM extends BasePasswordViewModel> extends SingleDataActivity<VM, ViewBinding, Object> {
    public EditText newInput;
    public EditText confirmInput;

    /** Shows the layout; its submit button calls submit(). */
    public void setUpPasswordLayout(int layoutResId) {
        setContentView(layoutResId);
        newInput = findViewById(R.id.et_new_pwd);
        confirmInput = findViewById(R.id.et_confirm_pwd);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public abstract void submit();

    /**
     * True when the new password has 6 to 16 characters and was typed twice alike; otherwise
     * tells the user why not.
     */
    public final boolean checkNewPassword(String pw) {
        // Counts Java chars. For example, 6 and 16 characters pass, while 5 and 17 fail.
        if (pw.length() < 6 || pw.length() > 16) {
            ToastUtil.showToastResource(R.string.pwd_length, 0);
            return false;
        }
        // Only the confirm field is read here; the caller passes in the text of the new field.
        if (!pw.equals(confirmInput.getText().toString())) {
            ToastUtil.showToastResource(R.string.pwd_not_same, 0);
            return false;
        }
        return true;
    }

    /**
     * The request has started. Loading is dismissed in onErrorData or in the subclass's
     * onDataChanged.
     */
    @Override
    public void onUrlData(UrlData data) {
        showLoading();
    }

    @Override
    public void onErrorData(ErrorData data) {
        dismissLoading();
        // A null or empty server message falls back to the generic network text.
        if (TextUtils.isEmpty(data.msg)) {
            ToastUtil.showToastResource(R.string.net_broken, 0);
        } else {
            ToastUtil.showToast(data.msg);
        }
    }
}
