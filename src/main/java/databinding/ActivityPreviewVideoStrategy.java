/*
 * Groups the views of the preview call screen as typed fields. The constructor stores each view it
 * is given, and getRoot returns the outer layout. Beside the accept and reject controls and the
 * player, it carries only the caller's info views; there are no camera, timer or wait views as in
 * the full call binding.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lannelio.wooui.views.videoplayer.WooVideoStrategyPlayer;

/**
 * Views of R.layout.activity_preview_video_strategy, the preview video call; PreviewVideoStrategyActivity
 * builds it by hand from the views it looks up.
 */
public final class ActivityPreviewVideoStrategy implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView ivAccept;
    public final ImageView ivLevel;
    public final ImageView ivReject;
    public final RelativeLayout llHumanVerify;
    public final WooVideoStrategyPlayer player;
    public final TextView tvCallUser;
    public final TextView tvCountry;
    public final TextView tvDistance;
    public final TextView tvGender;
    public final TextView tvHeight;

    /**
     * Eleven positional parameters, five of them TextViews, so a mix-up in argument order compiles
     * and binds the wrong label. Keep the order in step with the caller that looks the views up.
     */
    public ActivityPreviewVideoStrategy(RelativeLayout rootView, ImageView ivAccept, ImageView ivLevel, ImageView ivReject,
            RelativeLayout llHumanVerify, WooVideoStrategyPlayer player, TextView tvCallUser, TextView tvCountry,
            TextView tvDistance, TextView tvGender, TextView tvHeight) {
        this.rootView = rootView;
        this.ivAccept = ivAccept;
        this.ivLevel = ivLevel;
        this.ivReject = ivReject;
        this.llHumanVerify = llHumanVerify;
        this.player = player;
        this.tvCallUser = tvCallUser;
        this.tvCountry = tvCountry;
        this.tvDistance = tvDistance;
        this.tvGender = tvGender;
        this.tvHeight = tvHeight;
    }

    /**
     * Narrows the return type to RelativeLayout, so callers get the concrete layout without a
     * cast.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
