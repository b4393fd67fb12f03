package com.lannelio.woochat.databinding;

import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of woo_im_msg_fragment: the message list, the question bar, the call and gift buttons,
 * the recording overlay and the bottom input area. MessageFragment builds it.
 */
public final class MessageFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final BottomLayoutBinding bottomLayout;
    public final FrameLayout flAudioChat;
    public final FrameLayout flGiftChat;
    /** The recording overlay. */
    public final FrameLayout flPlayAudio;
    public final ImageView ivGiftLight;
    public final ImageView ivGiftQuick;
    public final FrameLayout ivVideoChat;
    public final ImageView ivVideoChatIn;
    /** The row of call and gift buttons above the input. */
    public final LinearLayout llVideoKiss;
    public final LinearLayout lltQaAnswer;
    public final RecyclerView msgList;
    public final RelativeLayout rltQa;
    public final SmartRefreshLayout srlLayout;
    public final Chronometer timer;
    public final TextView timerTip;
    public final LinearLayout timerTipContainer;
    public final TextView tvQaTitle;

    public MessageFragmentBinding(LinearLayout rootView, BottomLayoutBinding bottomLayout, FrameLayout flAudioChat,
            FrameLayout flGiftChat, FrameLayout flPlayAudio, ImageView ivGiftLight, ImageView ivGiftQuick,
            FrameLayout ivVideoChat, ImageView ivVideoChatIn, LinearLayout llVideoKiss, LinearLayout lltQaAnswer,
            RecyclerView msgList, RelativeLayout rltQa, SmartRefreshLayout srlLayout, Chronometer timer,
            TextView timerTip, LinearLayout timerTipContainer, TextView tvQaTitle) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.flAudioChat = flAudioChat;
        this.flGiftChat = flGiftChat;
        this.flPlayAudio = flPlayAudio;
        this.ivGiftLight = ivGiftLight;
        this.ivGiftQuick = ivGiftQuick;
        this.ivVideoChat = ivVideoChat;
        this.ivVideoChatIn = ivVideoChatIn;
        this.llVideoKiss = llVideoKiss;
        this.lltQaAnswer = lltQaAnswer;
        this.msgList = msgList;
        this.rltQa = rltQa;
        this.srlLayout = srlLayout;
        this.timer = timer;
        this.timerTip = timerTip;
        this.timerTipContainer = timerTipContainer;
        this.tvQaTitle = tvQaTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
