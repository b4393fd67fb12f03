/*
 * When a request-start URL arrives, this shows the loading layout and hides the error layout, so a
 * retry replaces a visible error with the loading view.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.woodata.entities.UrlData;
import app.ui.binding.UserInfoBinding2;

public final class LoadingShowObserver implements androidx.lifecycle.Observer {
    public final ItInfoActivity activity;

    public LoadingShowObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        // Any value other than a UrlData throws ClassCastException here.
        UrlData urlData = (UrlData) object;
        ((UserInfoBinding2) this.activity.binding).loadingLayout.getRoot().setVisibility(0);
        ((UserInfoBinding2) this.activity.binding).errorLayout.getRoot().setVisibility(8);
    }
}
