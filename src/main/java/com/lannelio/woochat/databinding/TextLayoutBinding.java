/*
 * Holds typed references to the views of the chat input row, so callers use fields instead of
 * looking each view up. The constructor stores every view it is given, and getRoot hands back the
 * outer layout that gets attached to the screen. No field is reassigned after construction.
 */
package com.lannelio.woochat.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the chat's input row: voice/text switch, text field or hold-to-talk button, the more
 * button and the send button.
 */
public final class TextLayoutBinding implements ViewBinding {
    /**
     * The outermost layout of the row and the view getRoot returns, so it is the one a caller adds
     * to its parent.
     */
    public final RelativeLayout rootView;
    public final Button recordButton;
    public final FrameLayout audioTextSwitchFL;
    public final ImageView voiceToggle;
    public final ImageView actionsButton;
    public final ImageView textToggle;
    public final TextView sendButton;
    public final EditText inputField;
    public final FrameLayout giftEntry;
    public final FrameLayout sendFL;
    public final FrameLayout switchFL;
    public final RelativeLayout blockedBar;

    /**
     * Arguments are positional and several share a type (four FrameLayouts, three ImageViews), so
     * swapping two of the same type still compiles and wires the wrong view to a field.
     */
    public TextLayoutBinding(RelativeLayout rootView, Button recordButton, FrameLayout audioTextSwitchFL, ImageView voiceToggle,
            ImageView actionsButton, ImageView textToggle, TextView sendButton, EditText inputField,
            FrameLayout giftEntry, FrameLayout sendFL, FrameLayout switchFL, RelativeLayout blockedBar) {
        this.rootView = rootView;
        this.recordButton = recordButton;
        this.audioTextSwitchFL = audioTextSwitchFL;
        this.voiceToggle = voiceToggle;
        this.actionsButton = actionsButton;
        this.textToggle = textToggle;
        this.sendButton = sendButton;
        this.inputField = inputField;
        this.giftEntry = giftEntry;
        this.sendFL = sendFL;
        this.switchFL = switchFL;
        this.blockedBar = blockedBar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
