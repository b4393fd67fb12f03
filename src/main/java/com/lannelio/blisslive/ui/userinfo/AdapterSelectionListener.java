/*
 * Applies the result of a VIP check to the profile's photo and video adapters. On success the
 * returned level is written into both adapters and each is redrawn. A failed check changes
 * nothing, so both adapters keep whatever values they already held.
 */
package com.lannelio.blisslive.ui.userinfo;

import adapter.OtherPhotosAdapter;
import adapter.OtherVideosAdapter;
import app.chat.data.AppLogger;

public final class AdapterSelectionListener implements AppLogger.VipCheckListener {
    public final OtherImageObserver parent;

    public AdapterSelectionListener(OtherImageObserver parent) {
        this.parent = parent;
    }

    @Override
    public final void onCheckFailed() {
    }

    @Override
    public final void onChecked(int level) {
        OtherPhotosAdapter imageAdapter = this.parent.activity.imageAdapter;
        imageAdapter.lockFlag = level;
        imageAdapter.notifyDataSetChanged();
        OtherVideosAdapter videoAdapter = this.parent.activity.videoAdapter;
        videoAdapter.showMode = level;
        videoAdapter.notifyDataSetChanged();
    }
}
