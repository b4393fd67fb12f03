package com.lannelio.woochat.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import app.chat.databinding.GiftLayoutBinding;

import com.lannelio.woochat.chat.views.EmojiUnicodePickerView;

/**
 * Views of the chat's bottom area: the text input, the action and emoji panels, the gift panel,
 * and the bar shown instead of the input when the user may not send (with its VIP hint and
 * "waiting for a reply" line).
 */
public final class BottomLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final EmojiUnicodePickerView emojiPicker;
    public final GiftLayoutBinding giftLayout;
    public final LinearLayout vipButton;
    public final LinearLayout successLayout;
    public final LinearLayout actionsContainer;
    public final TextLayoutBinding textLayout;
    public final RelativeLayout contentLayout;

    public BottomLayoutBinding(RelativeLayout rootView, EmojiUnicodePickerView emojiPicker, GiftLayoutBinding giftLayout,
            LinearLayout vipButton, LinearLayout successLayout, LinearLayout actionsContainer,
            TextLayoutBinding textLayout, RelativeLayout contentLayout) {
        this.rootView = rootView;
        this.emojiPicker = emojiPicker;
        this.giftLayout = giftLayout;
        this.vipButton = vipButton;
        this.successLayout = successLayout;
        this.actionsContainer = actionsContainer;
        this.textLayout = textLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
