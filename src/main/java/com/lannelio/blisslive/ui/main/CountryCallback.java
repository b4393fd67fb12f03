/*
 * Turns the result of a VIP check into a call to IndexFragment.showCountries, carrying the
 * fragment, the "all" entry and the fetched country list. A failed check is passed on as state 0,
 * so it takes the same path as a non-VIP answer.
 */
package com.lannelio.blisslive.ui.main;

import com.lannelio.woodata.entities.response.CountryRe;

import java.util.List;

import app.chat.data.AppLogger;

public final class CountryCallback implements AppLogger.VipCheckListener {
    public final IndexFragment fragment;
    public final CountryRe country;
    public final List countries;

    public CountryCallback(IndexFragment indexFragment, CountryRe countryRe, List list) {
        this.fragment = indexFragment;
        this.country = countryRe;
        this.countries = list;
    }

    @Override
    public final void onCheckFailed() {
        IndexFragment.showCountries(this.fragment, 0, this.country, this.countries);
    }

    @Override
    public final void onChecked(int state) {
        IndexFragment.showCountries(this.fragment, state, this.country, this.countries);
    }
}
