package com.lannelio.blisslive.ui.login;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.response.LoginRe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.tasks.CallbackAdapter;
import app.tasks.CallbackAdapter2;

/**
 * The gender and age pickers of CompleteUserInfoActivity and OneRegisterActivity: the female and
 * male images over a gender wheel, and an age wheel from 18 to 80.
 */
public abstract class GenderAgePickerActivity<VM extends BaseLoginViewModel<LoginRe>, VB extends ViewBinding> extends BaseLoginActivity<VM, VB> {
    /** The age the age wheel starts at. */
    public static int DEFAULT_VALUE = 25;
    /** The age chosen on the age wheel. */
    public String selectedValue;
    /** The gender chosen, one of genders (female first). */
    public String selectedItem;
    /**
     * The order is fixed: index 0 is female and 1 is male. refreshSelection, selectedGender and
     * onClick rely on it.
     */
    public List<String> genders;
    public ImageView femaleImage;
    public ImageView maleImage;
    public WheelView genderWheel;

    /**
     * Fills both wheels; genderKind and ageKind choose the screen's branch in CallbackAdapter and
     * CallbackAdapter2.
     */
    public void setUpPickers(ImageView femaleImage, ImageView maleImage, WheelView genderWheel, int genderKind, WheelView ageWheel, int ageKind) {
        this.femaleImage = femaleImage;
        this.maleImage = maleImage;
        this.genderWheel = genderWheel;
        // Arrays.asList gives a fixed-size list, so no gender can be added to it later.
        genders = Arrays.asList(getString(R.string.gender_female), getString(R.string.gender_male));
        genderWheel.setAdapter(new ArrayWheelAdapter<>(genders));
        genderWheel.setOnItemSelectedListener(new CallbackAdapter(genderKind, this, genders));
        // Female is preselected, matching the wheel's first item before any scroll.
        selectedItem = genders.get(0);
        refreshSelection();

        List<String> ages = new ArrayList<>();
        // 63 entries: 18 at index 0 through 80 at index 62.
        for (int age = 18; age <= 80; age++) {
            ages.add(String.valueOf(age));
        }
        ageWheel.setAdapter(new ArrayWheelAdapter<>(ages));
        // DEFAULT_VALUE must stay between 18 and 80 for indexOf to find it. 25 is at index 7.
        ageWheel.setCurrentItem(ages.indexOf(String.valueOf(DEFAULT_VALUE)));
        ageWheel.setOnItemSelectedListener(new CallbackAdapter2(this, ageKind));
        // Kept in step with the wheel's starting item, so a confirm without scrolling sends 25.
        selectedValue = String.valueOf(DEFAULT_VALUE);
    }

    /** Shows the chosen gender on its image and dims the other. */
    public void refreshSelection() {
        // Anything not at index 0 counts as male, a null selectedItem included.
        boolean female = genders.indexOf(selectedItem) == 0;
        femaleImage.setSelected(female);
        femaleImage.setAlpha(female ? 1f : 0.4f);
        maleImage.setSelected(!female);
        maleImage.setAlpha(female ? 0.4f : 1f);
    }

    /** "2" is female and "1" male, as the user's gender is read elsewhere. */
    public String selectedGender() {
        return genders.indexOf(selectedItem) == 0 ? "2" : "1";
    }

    /** A tap on either image chooses its gender; the screens handle their other buttons. */
    public void onClick(View v) {
        if (v.getId() == R.id.iv_female || v.getId() == R.id.iv_male) {
            // An image tap also moves the wheel, so the wheel and the images show the same gender.
            int index = v.getId() == R.id.iv_female ? 0 : 1;
            genderWheel.setCurrentItem(index);
            selectedItem = genders.get(index);
            refreshSelection();
        }
    }
}
