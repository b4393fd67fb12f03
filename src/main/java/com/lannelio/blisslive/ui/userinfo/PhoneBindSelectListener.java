package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.blisslive.ui.views.PhoneBindSpinner;

/**
 * The phone-bind page's listener on the area code chosen; the spinner stores the index in the
 * page's state through it.
 */
public final class PhoneBindSelectListener implements PhoneBindSpinner.OnItemSelectedListener {
    /**
     * The page stays reachable for as long as the spinner keeps this listener.
     */
    public final PhoneBindActivity page;

    public PhoneBindSelectListener(PhoneBindActivity page) {
        this.page = page;
    }
}
