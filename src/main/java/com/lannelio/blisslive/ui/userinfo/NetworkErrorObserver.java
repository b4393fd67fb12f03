/*
 * Ends the loading state when a request fails and shows the same network-unavailable toast for
 * every error, whatever code or message the ErrorData carries.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;
import app.log.ToastUtil;

public final class NetworkErrorObserver implements androidx.lifecycle.Observer {
    public final ItInfoActivity activity;

    public NetworkErrorObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        ErrorData errorData = (ErrorData) object;
        this.activity.dismissLoading();
        ToastUtil.showToastResource(R.string.network_is_not_available, 0);
    }
}
