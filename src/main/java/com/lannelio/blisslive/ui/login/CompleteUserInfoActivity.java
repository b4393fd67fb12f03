package com.lannelio.blisslive.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.google.gson.Gson;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.event.FinishLoginEvent;
import com.lannelio.wooui.activity.SingleDataActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.tasks.CallbackAdapter;
import app.tasks.CallbackAdapter2;
import app.ui.binding.WheelPickerBinding;

/**
 * Completes the profile after a login whose LoginRe has dataComplete false; the LoginRe comes as
 * JSON under "userinfoStr" in the "mBundle" extra.
 */
public class CompleteUserInfoActivity extends SingleDataActivity<CompleteUserInfoViewModel, WheelPickerBinding, LoginRe> {
    /** The age the age wheel starts at. */
    public static int DEFAULT_VALUE = 25;
    public LoginRe loginRe;
    /** The age chosen on the age wheel. */
    public String selectedValue;
    /** The gender chosen, one of genders (female first). */
    public String selectedItem;
    public List<String> genders;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getBundleExtra("mBundle");
        loginRe = new Gson().fromJson(bundle.getString("userinfoStr"), LoginRe.class);

        // leftArrow and rightArrow are the female and male images, yearWheel the age and
        // monthWheel the gender; the third wheel asks nothing here and stays hidden.
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_complete_user_info, null, false);
        viewBinding = new WheelPickerBinding(root, root.findViewById(R.id.iv_female), root.findViewById(R.id.iv_male),
                root.findViewById(R.id.wv_age), root.findViewById(R.id.wv_gender), root.findViewById(R.id.wv_day));
        setContentView(root);

        genders = Arrays.asList(getString(R.string.gender_female), getString(R.string.gender_male));
        viewBinding.monthWheel.setAdapter(new ArrayWheelAdapter<>(genders));
        viewBinding.monthWheel.setOnItemSelectedListener(new CallbackAdapter(8, this, genders));
        selectedItem = genders.get(0);
        refreshSelection();

        List<String> ages = new ArrayList<>();
        for (int age = 18; age <= 80; age++) {
            ages.add(String.valueOf(age));
        }
        viewBinding.yearWheel.setAdapter(new ArrayWheelAdapter<>(ages));
        viewBinding.yearWheel.setCurrentItem(ages.indexOf(String.valueOf(DEFAULT_VALUE)));
        viewBinding.yearWheel.setOnItemSelectedListener(new CallbackAdapter2(this, 17));
        selectedValue = String.valueOf(DEFAULT_VALUE);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Shows the chosen gender on its image and dims the other. */
    public void refreshSelection() {
        boolean female = genders.indexOf(selectedItem) == 0;
        viewBinding.leftArrow.setSelected(female);
        viewBinding.leftArrow.setAlpha(female ? 1f : 0.4f);
        viewBinding.rightArrow.setSelected(!female);
        viewBinding.rightArrow.setAlpha(female ? 0.4f : 1f);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_female:
            case R.id.iv_male:
                int index = v.getId() == R.id.iv_female ? 0 : 1;
                viewBinding.monthWheel.setCurrentItem(index);
                selectedItem = genders.get(index);
                refreshSelection();
                break;
            case R.id.tv_confirm:
                // "2" is female and "1" male, as the user's gender is read elsewhere.
                viewModel.completeInfo(loginRe, Integer.parseInt(selectedValue), genders.indexOf(selectedItem) == 0 ? "2" : "1");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent event) {
        finish();
    }

    /** The profile is complete; the avatar comes next. */
    @Override
    public void onDataChanged(LoginRe loginRe) {
        dismissLoading();
        Intent intent = new Intent(this, SetAvatarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userinfoStr", new Gson().toJson(loginRe));
        intent.putExtra("mBundle", bundle);
        startActivity(intent);
    }

    @Override
    public void onErrorData(ErrorData model) {
        dismissLoading();
    }

    @Override
    public void onUrlData(UrlData model) {
        showLoading();
    }
}
