package com.lannelio.blisslive.ui.userinfo;

import android.view.View;

import app.ui.binding.UserInfoBinding2;

/**
 * Opens the gift panel, ready to send, with the overlay behind it; a touch on the overlay closes both
 * (OverlayTouchListener).
 */
public final class GiftButtonClickListener implements View.OnClickListener {
    public final UserInfoRenderer host;

    public GiftButtonClickListener(UserInfoRenderer host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // activity.giftPanel must be non-null by the time this button can be tapped.
        ItInfoActivity activity = host.activity;
        ((UserInfoBinding2) activity.viewBinding).overlayView.setVisibility(View.VISIBLE);
        ((UserInfoBinding2) activity.viewBinding).giftPanelLayout.setVisibility(View.VISIBLE);
        // A send hides the panel's list (SendGiftClickListener); each tap shows it ready to send.
        activity.giftPanel.binding.rootView.setVisibility(View.VISIBLE);
    }
}
