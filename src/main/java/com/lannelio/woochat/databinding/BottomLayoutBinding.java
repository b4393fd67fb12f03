package com.lannelio.woochat.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.lannelio.woochat.chat.views.EmojiUnicodePickerView;

/**
 * Views of the chat's bottom area: the text input, the action and emoji panels, the gift panel,
 * and the bar shown instead of the input when the user may not send (with its VIP hint and
 * "waiting for a reply" line).
 */
public final class BottomLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final EmojiUnicodePickerView emoticonPickerView;
    public final GiftLayoutBinding layoutGift;
    public final LinearLayout layoutNovip;
    public final LinearLayout layoutWaiting;
    public final LinearLayout messageActivityBottomLayout;
    public final TextLayoutBinding msgTextLayout;
    public final RelativeLayout rlNoVip;

    public BottomLayoutBinding(RelativeLayout rootView, EmojiUnicodePickerView emoticonPickerView, GiftLayoutBinding layoutGift,
            LinearLayout layoutNovip, LinearLayout layoutWaiting, LinearLayout messageActivityBottomLayout,
            TextLayoutBinding msgTextLayout, RelativeLayout rlNoVip) {
        this.rootView = rootView;
        this.emoticonPickerView = emoticonPickerView;
        this.layoutGift = layoutGift;
        this.layoutNovip = layoutNovip;
        this.layoutWaiting = layoutWaiting;
        this.messageActivityBottomLayout = messageActivityBottomLayout;
        this.msgTextLayout = msgTextLayout;
        this.rlNoVip = rlNoVip;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
