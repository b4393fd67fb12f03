package com.lannelio.blisslive.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.response.LoginRe;

import app.ui.binding.WheelPickerBinding;

/**
 * Completes the profile after a login whose LoginRe has dataComplete false; the LoginRe comes as
 * JSON under "userinfoStr" in the "mBundle" extra.
 */
public class CompleteUserInfoActivity extends GenderAgePickerActivity<CompleteUserInfoViewModel, WheelPickerBinding> {
    public LoginRe loginRe;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("mBundle");
        // Requires the "mBundle" extra that startWithLoginRe puts in, since the bundle is read
        // without a null check.
        loginRe = new Gson().fromJson(bundle.getString("userinfoStr"), LoginRe.class);

        // leftArrow and rightArrow are the female and male images, yearWheel the age and
        // monthWheel the gender; the third wheel asks nothing here and stays hidden.
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_complete_user_info, null, false);
        viewBinding = new WheelPickerBinding(root, root.findViewById(R.id.iv_female), root.findViewById(R.id.iv_male),
                root.findViewById(R.id.wv_age), root.findViewById(R.id.wv_gender), root.findViewById(R.id.wv_day));
        setContentView(root);
        // 8 and 17 choose this screen's branches in CallbackAdapter and CallbackAdapter2.
        setUpPickers(viewBinding.leftArrow, viewBinding.rightArrow, viewBinding.monthWheel, 8, viewBinding.yearWheel, 17);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // setUpPickers sets selectedValue to an age string, so confirming without scrolling
            // sends 25.
            viewModel.completeInfo(loginRe, Integer.parseInt(selectedValue), selectedGender());
        } else {
            super.onClick(v);
        }
    }

    /** The profile is complete; the avatar comes next. */
    @Override
    public void onDataChanged(LoginRe loginRe) {
        dismissLoading();
        // Loading shown during the request is dismissed before the avatar step opens.
        startWithLoginRe(SetAvatarActivity.class, loginRe);
    }
}
