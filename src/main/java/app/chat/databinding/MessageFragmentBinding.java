/*
 * Holds the views of the message fragment, including a nested BottomLayoutBinding for the input
 * area, so the fragment reaches each view through a field. Only the constructor and getRoot are
 * here: whoever builds it must pass every view, and the binding just keeps the references it was
 * given.
 */
package app.chat.databinding;

import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannelio.woochat.databinding.BottomLayoutBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of woo_im_msg_fragment: the message list, the question bar, the call and gift buttons,
 * the recording overlay and the bottom input area. MessageFragment builds it.
 */
public final class MessageFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The bottom input area has its own binding; its views are reached through bottom rather than
     * through fields here.
     */
    public final BottomLayoutBinding bottom;
    public final FrameLayout audioCallButton;
    public final FrameLayout giftButton;
    /** The recording overlay. */
    public final FrameLayout recordingLayout;
    public final ImageView ivGiftLight;
    public final ImageView giftIcon;
    public final FrameLayout videoCallButton;
    public final ImageView ivVideoChatIn;
    /** The row of call and gift buttons above the input. */
    public final LinearLayout inputRow;
    public final LinearLayout answerContainer;
    public final RecyclerView recyclerView;
    public final RelativeLayout questionPanel;
    public final SmartRefreshLayout refreshLayout;
    public final Chronometer recordTimer;
    public final TextView cancelTip;
    public final LinearLayout cancelArea;
    public final TextView questionText;

    /**
     * Every argument is stored unchecked; a null here only shows up when that field is used.
     */
    public MessageFragmentBinding(LinearLayout rootView, BottomLayoutBinding bottom, FrameLayout audioCallButton,
            FrameLayout giftButton, FrameLayout recordingLayout, ImageView ivGiftLight, ImageView giftIcon,
            FrameLayout videoCallButton, ImageView ivVideoChatIn, LinearLayout inputRow, LinearLayout answerContainer,
            RecyclerView recyclerView, RelativeLayout questionPanel, SmartRefreshLayout refreshLayout, Chronometer recordTimer,
            TextView cancelTip, LinearLayout cancelArea, TextView questionText) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.audioCallButton = audioCallButton;
        this.giftButton = giftButton;
        this.recordingLayout = recordingLayout;
        this.ivGiftLight = ivGiftLight;
        this.giftIcon = giftIcon;
        this.videoCallButton = videoCallButton;
        this.ivVideoChatIn = ivVideoChatIn;
        this.inputRow = inputRow;
        this.answerContainer = answerContainer;
        this.recyclerView = recyclerView;
        this.questionPanel = questionPanel;
        this.refreshLayout = refreshLayout;
        this.recordTimer = recordTimer;
        this.cancelTip = cancelTip;
        this.cancelArea = cancelArea;
        this.questionText = questionText;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the root LinearLayout given to the constructor.
        return rootView;
    }
}
