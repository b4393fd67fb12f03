/*
 * Shows the owning panel's emoji picker when run; hideEmojiPanel cancels a pending run by removing
 * this same instance from the handler.
 */
package app.chat.input;

import android.view.View;

import com.lannelio.woochat.chat.views.EmojiUnicodePickerView;

public final class ShowEmojiRunnable implements Runnable {

    public final MessageInputPanel owner;

    public ShowEmojiRunnable(MessageInputPanel panel) {
        owner = panel;
    }

    @Override
    public final void run() {
        ((EmojiUnicodePickerView) owner.binding.bottom.emojiPicker).setVisibility(View.VISIBLE);
    }
}
