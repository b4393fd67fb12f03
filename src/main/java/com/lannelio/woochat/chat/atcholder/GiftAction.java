package com.lannelio.woochat.chat.atcholder;

import com.lannelio.blisslive.R;

import app.chat.res.DrawableRes;

/**
 * The gift entry of the action panel; GiftPagerAdapter toggles the gift panel for it.
 */
public class GiftAction extends BaseAction {

    public GiftAction() {
        super(DrawableRes.icon_chat_menu_gift, R.string.input_panel_gift);
    }

    /**
     * A click does nothing here; GiftPagerAdapter handles this entry.
     */
    @Override
    public void onClick() {
    }
}
