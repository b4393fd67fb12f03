/*
 * Groups the views of the strategy video call screen as typed fields, built once from views the
 * activity has already found. The screen's parts sit side by side: the accept and reject controls,
 * a waiting area (rlWait, llWait, tvWait, tvWaitTime), a timer area (llTimer, ivTimer, tvTimer),
 * call controls (rlControl, ivAudioControl, ivCameraSwitch, ivCancel), the player and a
 * SurfaceView, and the caller's info. The constructor only stores references, and getRoot returns
 * the outer layout.
 */
package databinding;

import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lannelio.wooui.views.videoplayer.WooVideoStrategyPlayer;

/**
 * Views of R.layout.activity_video_strategy, the strategy video call; VideoStrategyActivity builds
 * it by hand from the views it looks up.
 */
public final class ActivityVideoStrategyBinding implements ViewBinding {
    /**
     * The outermost layout and the view getRoot returns.
     */
    public final RelativeLayout rootView;
    public final ImageView ivAccept;
    public final ImageView ivAudioControl;
    public final ImageView ivBg;
    public final ImageView ivCallUser;
    public final ImageView ivCameraSwitch;
    public final ImageView ivCancel;
    public final ImageView ivFlag;
    public final ImageView ivLevel;
    public final ImageView ivReject;
    public final ImageView ivTimer;
    public final ImageView ivVip;
    /**
     * This field and ivAccept, ivLevel, ivReject, player and the five caller info TextViews have
     * the same names and types as in the preview call binding.
     */
    public final RelativeLayout llHumanVerify;
    public final LinearLayout llInfo;
    public final LinearLayout llTimer;
    public final LinearLayout llWait;
    public final WooVideoStrategyPlayer player;
    public final RelativeLayout rlControl;
    public final RelativeLayout rlWait;
    public final SurfaceView surfaceView;
    public final TextView tvCallUser;
    public final TextView tvCountry;
    public final TextView tvDistance;
    public final TextView tvGender;
    public final TextView tvHeight;
    public final TextView tvTime;
    public final TextView tvTimer;
    public final TextView tvWait;
    public final TextView tvWaitTime;

    /**
     * Twenty-nine positional parameters, eleven of them ImageViews and nine TextViews, so an order
     * mix-up between same-typed views compiles and silently binds the wrong widget. The parameter
     * order matches the field order, which makes it easier to check against the caller.
     */
    public ActivityVideoStrategyBinding(RelativeLayout rootView, ImageView ivAccept, ImageView ivAudioControl, ImageView ivBg,
            ImageView ivCallUser, ImageView ivCameraSwitch, ImageView ivCancel, ImageView ivFlag, ImageView ivLevel,
            ImageView ivReject, ImageView ivTimer, ImageView ivVip, RelativeLayout llHumanVerify, LinearLayout llInfo,
            LinearLayout llTimer, LinearLayout llWait, WooVideoStrategyPlayer player, RelativeLayout rlControl,
            RelativeLayout rlWait, SurfaceView surfaceView, TextView tvCallUser, TextView tvCountry, TextView tvDistance,
            TextView tvGender, TextView tvHeight, TextView tvTime, TextView tvTimer, TextView tvWait,
            TextView tvWaitTime) {
        this.rootView = rootView;
        this.ivAccept = ivAccept;
        this.ivAudioControl = ivAudioControl;
        this.ivBg = ivBg;
        this.ivCallUser = ivCallUser;
        this.ivCameraSwitch = ivCameraSwitch;
        this.ivCancel = ivCancel;
        this.ivFlag = ivFlag;
        this.ivLevel = ivLevel;
        this.ivReject = ivReject;
        this.ivTimer = ivTimer;
        this.ivVip = ivVip;
        this.llHumanVerify = llHumanVerify;
        this.llInfo = llInfo;
        this.llTimer = llTimer;
        this.llWait = llWait;
        this.player = player;
        this.rlControl = rlControl;
        this.rlWait = rlWait;
        this.surfaceView = surfaceView;
        this.tvCallUser = tvCallUser;
        this.tvCountry = tvCountry;
        this.tvDistance = tvDistance;
        this.tvGender = tvGender;
        this.tvHeight = tvHeight;
        this.tvTime = tvTime;
        this.tvTimer = tvTimer;
        this.tvWait = tvWait;
        this.tvWaitTime = tvWaitTime;
    }

    /**
     * Returns the stored root as a RelativeLayout, so callers need no cast.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
