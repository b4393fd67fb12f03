/*
 * Bundles the audio call page's views. Eighteen come in through the constructor, already found by
 * the caller. Six more, the verified and level icons and four detail texts, are found under the
 * root during construction. If any of those six is absent, construction throws
 * NullPointerException naming the resource, so the root's tree must already hold them when this is
 * built.
 */
package com.app.call.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.call.R;

/**
 * Views of R.layout.audio_call_layout, the audio call page. RtcAudioCallActivity builds it by hand
 * from the views it looks up; the peer's details below the name are looked up here.
 */
public final class AudioCallLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final Chronometer cRecordNertc;
    public final FrameLayout ivAccept;
    public final ImageView ivAudioChat;
    public final ImageView ivAudioControl;
    public final ImageView ivCallUser;
    public final ImageView ivCancel;
    public final ImageView ivFlag;
    public final ImageView ivHangup;
    public final ImageView ivReject;
    public final ImageView ivSmall;
    public final ImageView ivUserIconBg;
    public final LinearLayout llyCancel;
    public final LinearLayout llyDialogOperation;
    public final LinearLayout llyInvitedOperation;
    public final RelativeLayout rlyTopUserInfo;
    public final TextView tvCallComment;
    public final TextView tvCallUser;
    public final ImageView verifiedIcon;
    public final ImageView levelImage;
    public final TextView ageText;
    public final TextView locationText;
    public final TextView distanceText;
    public final TextView heightText;

    /**
     * The eighteen passed views are stored unchecked, so any of them may be null; only the six
     * lookups at the end are verified.
     */
    public AudioCallLayoutBinding(RelativeLayout rootView, Chronometer cRecordNertc, FrameLayout ivAccept, ImageView ivAudioChat,
            ImageView ivAudioControl, ImageView ivCallUser, ImageView ivCancel, ImageView ivFlag, ImageView ivHangup,
            ImageView ivReject, ImageView ivSmall, ImageView ivUserIconBg, LinearLayout llyCancel,
            LinearLayout llyDialogOperation, LinearLayout llyInvitedOperation, RelativeLayout rlyTopUserInfo,
            TextView tvCallComment, TextView tvCallUser) {
        this.rootView = rootView;
        this.cRecordNertc = cRecordNertc;
        this.ivAccept = ivAccept;
        this.ivAudioChat = ivAudioChat;
        this.ivAudioControl = ivAudioControl;
        this.ivCallUser = ivCallUser;
        this.ivCancel = ivCancel;
        this.ivFlag = ivFlag;
        this.ivHangup = ivHangup;
        this.ivReject = ivReject;
        this.ivSmall = ivSmall;
        this.ivUserIconBg = ivUserIconBg;
        this.llyCancel = llyCancel;
        this.llyDialogOperation = llyDialogOperation;
        this.llyInvitedOperation = llyInvitedOperation;
        this.rlyTopUserInfo = rlyTopUserInfo;
        this.tvCallComment = tvCallComment;
        this.tvCallUser = tvCallUser;
        // These lookups run after the assignments above and search the whole tree under rootView;
        // if an id occurs more than once, the first match found is used. The first missing id
        // aborts the constructor.
        this.verifiedIcon = require(rootView, R.id.iv_verified);
        this.levelImage = require(rootView, R.id.iv_level);
        this.ageText = require(rootView, R.id.tv_gender);
        this.locationText = require(rootView, R.id.tv_country);
        this.distanceText = require(rootView, R.id.tv_distance);
        this.heightText = require(rootView, R.id.tv_height);
    }

    /**
     * Generic over the view type, so each call site gets its field's type without writing a cast.
     * The compiler still casts at the assignment, so a view of the wrong class throws
     * ClassCastException in the constructor.
     */
    private static <T extends View> T require(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the int id into its package:type/entry name, e.g. one ending
            // in id/iv_level, so the message says which view is absent.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout given as rootView.
        return rootView;
    }
}
