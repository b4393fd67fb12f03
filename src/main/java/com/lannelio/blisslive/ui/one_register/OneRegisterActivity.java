/*
 * Sign-up screen that picks gender and age on two wheels and registers in one request. onCreate
 * builds the binding by hand and hands the two images and two wheels to setUpPickers from the
 * parent class. onClick sends the register tap to the view model with the chosen age and gender
 * and passes every other click to the parent.
 */
package com.lannelio.blisslive.ui.one_register;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.login.GenderAgePickerActivity;

import app.ui.binding.OneRegisterBinding;

/**
 * One-step sign-up, opened from LoginIndexActivity.
 */
public class OneRegisterActivity extends GenderAgePickerActivity<OneRegisterViewModel, OneRegisterBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_one_register, null, false);
        viewBinding = new OneRegisterBinding(root, root.findViewById(R.id.iv_female), root.findViewById(R.id.iv_male),
                root.findViewById(R.id.wv_gender), root.findViewById(R.id.wv_age));
        setContentView(root);
        // The numbers are passed to setUpPickers unchanged, one with the gender wheel and one with
        // the age wheel.
        setUpPickers(viewBinding.femaleImage, viewBinding.maleImage, viewBinding.genderWheel, 9, viewBinding.wheelView, 20);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_register) {
            // The inherited selectedValue is parsed as the age; parseInt throws
            // NumberFormatException if it is null, empty or not a whole number.
            viewModel.register(Integer.parseInt(selectedValue), selectedGender());
        } else {
            super.onClick(v);
        }
    }
}
