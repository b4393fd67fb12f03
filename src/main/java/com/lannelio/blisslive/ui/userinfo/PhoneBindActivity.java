/*
 * Shows the phone-bind page and sets up its area-code spinner from a string-array resource. The
 * spinner gets the window's decor view as the parent for its popup, plus two listeners that hold
 * this activity so they can reach its state and views. The codes appear in the resource's order,
 * so the stored index refers to a position in that array.
 */
package com.lannelio.blisslive.ui.userinfo;

import android.os.Bundle;
import android.view.ViewGroup;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.views.PhoneBindSpinner;
import com.lannelio.wooui.activity.BaseWooActivity;

import java.util.Arrays;

import binding.PhoneBindBinding;

/**
 * The phone-bind page: the area-code spinner, whose list opens over the whole window; the chosen
 * code's index is kept in state.
 */
public class PhoneBindActivity extends BaseWooActivity {
    public PhoneBindBinding binding;
    public final State state = new State();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PhoneBindBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        PhoneBindSpinner spinner = binding.areaCodeSpinner;
        // Given the decor view so the popup can be laid over the whole window rather than being
        // clipped to the spinner's parent.
        spinner.setWindow((ViewGroup) getWindow().getDecorView());
        spinner.setOnShowPopListener(new PhoneBindShowPopListener(this));
        spinner.setOnItemSelectedListener(new PhoneBindSelectListener(this));
        PhoneBindSpinner.AreaCodeAdapter<String> adapter = new PhoneBindSpinner.AreaCodeAdapter<>();
        // Reordering the phone_area_codes array changes what a stored areaCodeIndex points to.
        adapter.items.addAll(Arrays.asList(getResources().getStringArray(R.array.phone_area_codes)));
        spinner.setAdapter(adapter);
    }

    public static final class State {
        /**
         * Starts at 0, the first code in the array, until a selection is made.
         */
        public int areaCodeIndex;
    }
}
