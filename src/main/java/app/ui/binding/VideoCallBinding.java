/*
 * Inflates the video call screen and resolves each of its named views in one constructor pass
 * through require. Either every field of the finished binding holds a non-null view, or
 * construction throws a NullPointerException naming the missing resource. After the lookups, the
 * gift panel is inflated into its frame, which is why giftPanelLayout is resolved before
 * giftPanelContainer. The cancel control, the reject and answer pair, and the in-call controls sit
 * in three separate layouts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import app.chat.databinding.GiftLayoutBinding;
import com.lannelio.wooui.views.MyGifView;

/**
 * Views of R.layout.activity_video_call, the video call screen. The gift panel is inflated into
 * giftPanelLayout.
 */
public final class VideoCallBinding implements ViewBinding {
    public final RelativeLayout root;
    public final FrameLayout remoteVideoLayout;
    /**
     * The remote and local video frames are empty containers here. This class adds nothing to
     * them.
     */
    public final FrameLayout localVideoLayout;
    public final ImageView coverImage;
    public final LinearLayout topUserLayout;
    public final TextView topNicknameText;
    public final LinearLayout followLayout;
    public final TextView followButton;
    public final Chronometer callTimer;
    public final TextView tvCountdown;
    public final LinearLayout userInfoLayout;
    public final LinearLayout customAvatarsLayout;
    public final ImageView selfAvatarImage;
    public final ImageView remoteAvatarImage;
    public final ImageView avatarImage;
    public final TextView nicknameText;
    public final ImageView verifiedIcon;
    public final ImageView levelImage;
    public final TextView levelText;
    public final ImageView flagImage;
    public final TextView ageText;
    public final TextView locationText;
    public final TextView distanceText;
    public final TextView heightText;
    public final TextView priceText;
    public final TextView inviteText;
    public final RecyclerView messageList;
    public final MyGifView giftShowView;
    public final LinearLayout inputLayout;
    public final TextView hiWordsButton;
    public final EditText messageInput;
    public final TextView sendButton;
    public final LinearLayout inCallLayout;
    public final ImageView muteButton;
    public final ImageView hangupButton;
    public final ImageView switchCameraButton;
    public final ImageView giftButton;
    public final LinearLayout cancelLayout;
    public final ImageView cancelButton;
    public final LinearLayout invitedLayout;
    public final ImageView rejectButton;
    public final ImageView answerButton;
    public final View giftMask;
    public final FrameLayout giftPanelLayout;
    public final GiftLayoutBinding giftPanelContainer;

    /**
     * Lookups run in the order written and stop at the first absent id. When several views are
     * missing, only the earliest one in this list is reported, so fixing one may reveal the next.
     */
    public VideoCallBinding(RelativeLayout root) {
        this.root = root;
        remoteVideoLayout = require(root, R.id.fl_remote_video);
        localVideoLayout = require(root, R.id.fl_local_video);
        coverImage = require(root, R.id.iv_cover);
        topUserLayout = require(root, R.id.ll_top_user);
        topNicknameText = require(root, R.id.tv_top_nickname);
        followLayout = require(root, R.id.ll_follow);
        followButton = require(root, R.id.tv_follow);
        callTimer = require(root, R.id.c_call_time);
        tvCountdown = require(root, R.id.tv_countdown);
        userInfoLayout = require(root, R.id.ll_user_info);
        customAvatarsLayout = require(root, R.id.ll_custom_avatars);
        selfAvatarImage = require(root, R.id.iv_self_avatar);
        remoteAvatarImage = require(root, R.id.iv_remote_avatar);
        avatarImage = require(root, R.id.iv_call_user);
        nicknameText = require(root, R.id.tv_call_user);
        verifiedIcon = require(root, R.id.iv_verified);
        levelImage = require(root, R.id.iv_level);
        levelText = require(root, R.id.tv_level);
        flagImage = require(root, R.id.iv_flag);
        // Several field names differ from their ids. ageText reads tv_gender, locationText reads
        // tv_country, avatarImage reads iv_call_user, nicknameText reads tv_call_user, priceText
        // reads tv_call_price and inviteText reads tv_call_comment. Searching the layout by field
        // name will not find these views.
        ageText = require(root, R.id.tv_gender);
        locationText = require(root, R.id.tv_country);
        distanceText = require(root, R.id.tv_distance);
        heightText = require(root, R.id.tv_height);
        priceText = require(root, R.id.tv_call_price);
        inviteText = require(root, R.id.tv_call_comment);
        messageList = require(root, R.id.rv_call_messages);
        giftShowView = require(root, R.id.iv_gift_show);
        inputLayout = require(root, R.id.ll_call_input);
        hiWordsButton = require(root, R.id.tv_hi_words);
        messageInput = require(root, R.id.et_call_message);
        sendButton = require(root, R.id.tv_call_send);
        // The naming differs here too: inCallLayout binds ll_dialog_operation, muteButton binds
        // iv_audio_control and switchCameraButton binds iv_camera_switch.
        inCallLayout = require(root, R.id.ll_dialog_operation);
        muteButton = require(root, R.id.iv_audio_control);
        hangupButton = require(root, R.id.iv_hangup);
        switchCameraButton = require(root, R.id.iv_camera_switch);
        giftButton = require(root, R.id.iv_gift);
        // The cancel group and the reject and answer group are separate layouts from inCallLayout.
        // Each one is a distinct view whose visibility is set on its own.
        cancelLayout = require(root, R.id.lly_cancel);
        cancelButton = require(root, R.id.iv_cancel);
        invitedLayout = require(root, R.id.lly_invited_operation);
        rejectButton = require(root, R.id.iv_reject);
        // answerButton binds iv_accept and rejectButton binds iv_reject.
        answerButton = require(root, R.id.iv_accept);
        giftMask = require(root, R.id.v_gift_mask);
        giftPanelLayout = require(root, R.id.fl_gift_panel);
        // Runs last, after giftPanelLayout has passed require, so the parent given to
        // GiftLayoutBinding.inflate is never null. The panel is attached into that frame using an
        // inflater taken from the root's context.
        giftPanelContainer = GiftLayoutBinding.inflate(LayoutInflater.from(root.getContext()), giftPanelLayout, true);
    }

    // Fails the way generated view binding does when a layout view is missing.
    private static <T extends View> T require(View root, int id) {
        // findViewById searches the root and its descendants. The result is returned as T, and the
        // cast to each field's declared type happens at the assignment in the constructor.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public static VideoCallBinding inflate(LayoutInflater inflater) {
        // The layout's top element must be a RelativeLayout. Otherwise the cast throws before any
        // child lookup takes place.
        return new VideoCallBinding((RelativeLayout) inflater.inflate(R.layout.activity_video_call, null, false));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
