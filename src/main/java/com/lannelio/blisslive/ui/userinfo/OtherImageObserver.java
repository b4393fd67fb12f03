/*
 * Displays the other user's photos once a non-empty list arrives. It shows the photos title and
 * list, hands the list to the activity's image adapter, then starts a VIP check. That check's
 * AdapterSelectionListener later sets the lock values on both the photo and video adapters.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.woodata.entities.response.OtherImageRe;
import com.lannelio.woodata.entities.vmbean.OtherImageWrapBean;
import app.ui.binding.UserInfoBinding2;
import app.chat.data.AppLogger;

import java.util.List;

public final class OtherImageObserver implements androidx.lifecycle.Observer {
    public final ItInfoActivity activity;

    public OtherImageObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        OtherImageWrapBean otherImageWrapBean = (OtherImageWrapBean) object;
        List<OtherImageRe> list = otherImageWrapBean.list;
        // A null or empty list leaves the photo section untouched and skips the VIP check.
        if (list != null && list.size() > 0) {
            ((UserInfoBinding2) this.activity.binding).photosTitle.setVisibility(0);
            ((UserInfoBinding2) this.activity.binding).photosList.setVisibility(0);
            this.activity.imageAdapter.setList(otherImageWrapBean.list);
            AppLogger.InstanceHolder.instance.checkVip(this.activity.toString(), new AdapterSelectionListener(this));
        }
    }
}
