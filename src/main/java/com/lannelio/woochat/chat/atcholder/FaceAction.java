package com.lannelio.woochat.chat.atcholder;

import com.lannelio.blisslive.R;

import app.chat.res.DrawableRes;

/**
 * The emoji entry of the action panel; GiftPagerAdapter opens the emoji picker for it.
 */
public class FaceAction extends BaseAction {

    public FaceAction() {
        super(DrawableRes.icon_chat_menu_face, R.string.input_panel_emoji);
    }

    /**
     * A click does nothing here; GiftPagerAdapter handles this entry.
     */
    @Override
    public void onClick() {
    }
}
