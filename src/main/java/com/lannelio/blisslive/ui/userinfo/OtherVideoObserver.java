/*
 * Displays the other user's videos when a non-empty list arrives. It shows the videos title and
 * list, gives the list to the activity's video adapter and makes the activity the item click
 * handler. Unlike the photo observer, it starts no VIP check.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.woodata.entities.response.OtherVideoRe;
import com.lannelio.woodata.entities.vmbean.OtherVideoWrapBean;
import app.ui.binding.UserInfoBinding2;

import java.util.List;

public final class OtherVideoObserver implements androidx.lifecycle.Observer {
    public final ItInfoActivity activity;

    public OtherVideoObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        OtherVideoWrapBean otherVideoWrapBean = (OtherVideoWrapBean) object;
        List<OtherVideoRe> list = otherVideoWrapBean.list;
        // With a null or empty list nothing changes, so the video section keeps its earlier
        // visibility.
        if (list != null && list.size() > 0) {
            ((UserInfoBinding2) this.activity.binding).videosTitle.setVisibility(0);
            ((UserInfoBinding2) this.activity.binding).videosList.setVisibility(0);
            this.activity.videoAdapter.setList(otherVideoWrapBean.list);
            // Set after setList so clicks on the new rows go to the activity.
            this.activity.videoAdapter.setOnItemClickListener(this.activity);
        }
    }
}
