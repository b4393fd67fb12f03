package com.lannelio.blisslive.ui.main;

import adapter.CountryAdapter;
import app.chat.data.AppLogger;

/**
 * A tapped country is handled by IndexFragment.onCountryClicked with the VIP status; a failed
 * status check counts as not VIP.
 */
public final class CountryItemListener implements CountryAdapter.OnCountryClickListener {
    public final IndexFragment fragment;

    public CountryItemListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountryClick(int position) {
        // The fragment's toString names the request.
        AppLogger.InstanceHolder.instance.checkVip(fragment.toString(), new AppLogger.VipCheckListener() {
            @Override
            public void onChecked(int status) {
                IndexFragment.onCountryClicked(fragment, status, position);
            }

            @Override
            public void onCheckFailed() {
                // 0 counts as not VIP, so the tap is still handled when the check fails.
                IndexFragment.onCountryClicked(fragment, 0, position);
            }
        });
    }
}
