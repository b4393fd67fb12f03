package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.blisslive.ui.views.PhoneBindSpinner;

/**
 * The phone-bind page's listener on its area-code list opening and closing; the spinner reaches the
 * page through it to swap its own background.
 */
public final class PhoneBindShowPopListener implements PhoneBindSpinner.OnShowPopListener {
    /**
     * The page stays reachable for as long as the spinner keeps this listener.
     */
    public final PhoneBindActivity page;

    public PhoneBindShowPopListener(PhoneBindActivity page) {
        this.page = page;
    }
}
