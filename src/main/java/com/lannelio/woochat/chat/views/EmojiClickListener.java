/*
 * Handles a tap on one emoji cell of the picker. It turns the tapped item's code point into text
 * and writes that text into the chat input field of the panel set as the picker's listener, either
 * replacing the current selection or inserting at the cursor. The page adapter makes one instance
 * per page, so the position it receives indexes that page's own list.
 */
package com.lannelio.woochat.chat.views;

import app.chat.input.MessageInputPanel;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lannelio.woochat.databinding.TextLayoutBinding;

import emoji.EmojiListener;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class EmojiClickListener implements OnItemClickListener {
    public final EmojiUnicodePickerView pickerView;
    public final EmojiUnicodePickerView.EmojiAdapter emojiAdapter;

    public EmojiClickListener(EmojiUnicodePickerView pickerView, EmojiUnicodePickerView.EmojiAdapter emojiAdapter) {
        this.pickerView = pickerView;
        this.emojiAdapter = emojiAdapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EmojiListener emojiListener = this.pickerView.listener;
        // The item is a Unicode code point. Character.toChars yields two chars, a surrogate pair,
        // for code points above 0xFFFF such as 0x1F601.
        int emojiCode = (int) this.emojiAdapter.getItem(position);
        String string = new String(Character.toChars(emojiCode));
        // The picker's listener must already be set and must be a MessageInputPanel, since the
        // input field is reached through that panel's binding.
        MessageInputPanel messageInputPanel = (MessageInputPanel) (Object) emojiListener;
        Editable text = ((EditText) ((TextLayoutBinding) messageInputPanel.binding.bottom.textLayout).inputField).getText();
        if (string.equals("/DEL")) {
            ((EditText) ((TextLayoutBinding) messageInputPanel.binding.bottom.textLayout).inputField).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = ((EditText) ((TextLayoutBinding) messageInputPanel.binding.bottom.textLayout).inputField).getSelectionStart();
            int end = ((EditText) ((TextLayoutBinding) messageInputPanel.binding.bottom.textLayout).inputField).getSelectionEnd();
            // The selection is ordered low to high, and negative positions, meaning no cursor,
            // are clamped to 0.
            int low = Math.min(start, end);
            end = Math.max(Math.max(start, end), 0);
            start = low < 0 ? 0 : low;
            // Example: a selection running from 5 back to 3 replaces chars 3 to 5 with the emoji,
            // while no cursor (-1, -1) inserts the emoji at position 0.
            text.replace(
                    start,
                    end,
                    string
            );
        }
    }
}
