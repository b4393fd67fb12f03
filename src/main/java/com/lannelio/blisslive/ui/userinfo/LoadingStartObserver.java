/*
 * Shows the activity's loading indicator whenever a request-start URL is emitted; the URL is only
 * cast, never read.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.woodata.entities.UrlData;

public final class LoadingStartObserver implements androidx.lifecycle.Observer {
    public final ItInfoActivity activity;

    public LoadingStartObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        UrlData urlData = (UrlData) object;
        this.activity.showLoading();
    }
}
